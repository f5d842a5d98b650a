/*
 * Checks the driver classroom chain: the category list, one category's lessons, and a lesson's web
 * page, each built from the intent the previous screen started. Expected names and counts are read
 * from the server state, so they follow its seed rather than fixed numbers. rows waits until the
 * list has an adapter and exactly the given number of laid-out children, then hands back the list
 * so its first row can be clicked. A second test adds categories to reach a second page by
 * pull-up.
 */
package com.telrerio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.telrerio.AppTest;
import com.telrerio.activity.DriverClassroom.DriverClassH5Activity;
import com.telrerio.activity.DriverClassroom.DriverClassroomActivity;
import com.telrerio.activity.DriverClassroom.DriverClassroomDetailActivity;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;

import org.junit.Test;

import server.State;

/** The driver classroom. */
public class DriverClassroomTest extends AppTest {

    /**
     * Laid-out children are counted, not adapter items, so the count must fit on screen; a longer
     * list never reaches it and the wait fails after 15 s.
     */
    private static RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getChildCount() == count);
        return list;
    }

    @Test
    public void aCategoryListsItsLessonsAndALessonOpensItsPage() throws Exception {
        loggedIn(DRIVER_PHONE);
        MainActivity main = startMain();
        main.findViewById(R.id.fragment_home_sjkt).performClick();
        DriverClassroomActivity classroom = next(main, DriverClassroomActivity.class);
        State st = server.state();
        rows(classroom, R.id.driver_classroom_rv, st.classroomCategories.size()).getChildAt(0).performClick();
        DriverClassroomDetailActivity category = next(classroom, DriverClassroomDetailActivity.class);
        State.ClassroomCategory first = st.classroomCategories.get(0);
        assertTrue(texts(category).contains(first.categoryName));
        // Only the first category's lessons with classroomState 1 are counted, the total the page
        // shows; the row wait uses the same number.
        long lessons = st.lessons.stream().filter(l -> l.dccid == first.dccid && l.classroomState == 1).count();
        assertTrue(texts(category).contains("共" + lessons + "课"));
        rows(category, R.id.classroom_detail_rv, (int) lessons).getChildAt(0).performClick();
        DriverClassH5Activity lesson = next(category, DriverClassH5Activity.class);
        // The lesson expected is the first of the category in state order, whatever its
        // classroomState, and it must be the one in the first row.
        State.Lesson shown = st.lessons.stream().filter(l -> l.dccid == first.dccid).findFirst().get();
        String url = shadowOf((WebView) lesson.findViewById(R.id.driver_class_h5)).getLastLoadedUrl();
        // The WebView is expected to load the lesson page from the server's base URL with the
        // lesson's dcid as query.
        assertEquals(server.url() + "driverapp/AppH5/classroom/driverClassroom.html?dcid=" + shown.dcid, url);
        // Fetching the same path over HTTP checks that the page the server returns holds the
        // lesson's name and content.
        String html = call("GET", url.substring(server.url().length()));
        assertTrue(html.contains(shown.classroomName) && html.contains(shown.classroomContent));
        assertTrue(texts(lesson).contains("课程详情"));
    }

    @Test
    public void pullingUpAddsTheCategoriesPastTheFirstTen() throws Exception {
        // Ten categories with dccid 100 to 109 join the seed's; the first page shows 10 and a
        // pull-up brings the total to 12, so the seed holds 2.
        for (int i = 0; i < 10; i++) {
            State.ClassroomCategory c = new State.ClassroomCategory();
            c.dccid = 100 + i;
            c.categoryName = "分类" + i;
            server.state().classroomCategories.add(c);
        }
        loggedIn(DRIVER_PHONE);
        MainActivity main = startMain();
        main.findViewById(R.id.fragment_home_sjkt).performClick();
        DriverClassroomActivity classroom = next(main, DriverClassroomActivity.class);
        RecyclerView list = classroom.findViewById(R.id.driver_classroom_rv);
        // Adapter items are compared here, not children, since 10 rows need not all be laid out.
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        pullUp(list);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
    }
}
