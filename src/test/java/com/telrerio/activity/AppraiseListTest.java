/*
 * Checks the appraisal list opened from the home page: its first page, loading the next page by
 * pull-up, reloading by pull-down, and asking again after a refused page. The shared helper adds
 * 11 appraisals for driver 1 to the server state before login, so the home page's count reaches
 * 13. The first page then holds 10 rows and the second brings the other 3. Both tests read the
 * server's quiet time to tell when requests have been answered.
 */
package com.telrerio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telrerio.AppTest;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.fragment.MainFragment;

import org.junit.Test;

import server.State;

/** The passengers' appraisals of the driver. */
public class AppraiseListTest extends AppTest {

    /** The list of the driver's 13 appraisals (11 more than the seed's), its first page shown. */
    private AppraiseListActivity appraisals() throws Exception {
        // Added before the app starts, so its first requests already see them; with the seed's 2
        // this makes 13.
        for (int i = 0; i < 11; i++) {
            State.Appraisal a = new State.Appraisal();
            a.did = 1;
            a.usid = 5001;
            a.serviceScore = 3;
            a.detail = "第" + i + "条";
            a.time = i;
            server.state().appraisals.add(a);
        }
        loggedIn(DRIVER_PHONE);
        MainActivity main = startMain();
        // Waiting for 13 makes sure the home figures come from this test's data before the list is
        // opened.
        waitFor("the home page's figures", () -> MainFragment.PasCount == 13);
        main.findViewById(R.id.fragment_home_jrsr).performClick();
        AppraiseListActivity screen = next(main, AppraiseListActivity.class);
        RecyclerView list = screen.findViewById(R.id.fragment_appraise_recyclerView);
        waitFor("the first page", () -> list.getChildCount() > 0);
        return screen;
    }

    @Test
    public void theListShowsTheAppraisalsAndLoadsTheNextPage() throws Exception {
        AppraiseListActivity screen = appraisals();
        RecyclerView list = screen.findViewById(R.id.fragment_appraise_recyclerView);
        assertTrue(texts(screen).contains("全部评价(13次)"));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("4星评价", ((TextView) list.getChildAt(0).findViewById(R.id.appraise_textView)).getText().toString());

        pullUp(list);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);
        advance(1000);
        list.scrollToPosition(0);
        advance(100);
        // Scrolled back to the top, a 600 px downward drag on the refresh layout is a pull-down,
        // which replaces the 13 rows with the first page of 10.
        drag(screen.findViewById(R.id.fragment_appraise_srl), 600);
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aRefusedNextPageIsAskedForAgain() throws Exception {
        AppraiseListActivity screen = appraisals();
        RecyclerView list = screen.findViewById(R.id.fragment_appraise_recyclerView);
        // Waits for silence so the next burst of traffic is known to come from this pull-up.
        waitFor("a quiet server", () -> server.quietMillis() > 300);
        String session = MainActivity.sessionId;
        // An unknown session makes the server refuse the page; quietMillis drops under 300 when
        // the request arrives and rises past 300 once it has been answered.
        MainActivity.sessionId = "ended";
        pullUp(list);
        waitFor("the refusal", () -> server.quietMillis() < 300);
        waitFor("its answer", () -> server.quietMillis() > 300);
        advance(1000);
        // The session is restored before the second pull-up; reaching 13 shows the refused page
        // was asked for again rather than counted as loaded.
        MainActivity.sessionId = session;
        pullUp(list);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);
    }
}
