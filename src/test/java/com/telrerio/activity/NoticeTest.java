package com.telrerio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerio.AppTest;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;

import org.junit.Test;

import server.State;

/** Notices and messages. */
public class NoticeTest extends AppTest {

    /**
     * Set by open, so a test can look back at the home page after a detail has been read.
     */
    private MainActivity main;

    /** The notice (公告) or message (消息) list, opened as the driver opens it. */
    private NoticeActivity open(int entry) throws Exception {
        loggedIn(DRIVER_PHONE);
        main = startMain();
        main.findViewById(entry).performClick();
        return next(main, NoticeActivity.class);
    }

    private static RecyclerView list(NoticeActivity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.fragment_message_lv);
        // Waits for drawn rows and for an adapter count equal to rows, so calls with 20 and then
        // 21 tell one page from the next.
        waitFor(rows + " rows", () -> list.getChildCount() > 0 && list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static String page(NoticeDetailsActivity detail) {
        return shadowOf((WebView) detail.findViewById(R.id.notice_details_webView)).getLastLoadedUrl();
    }

    @Test
    public void aNoticeOpensItsDetailAndIsThenRead() throws Exception {
        NoticeActivity notices = open(R.id.fragment_home_sjhd);
        // The seeded state gives two notices, and the first row starts with its unread mark
        // visible.
        View row = list(notices, 2).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.notice_item_first_read).getVisibility());
        String title = ((TextView) row.findViewById(R.id.notice_item_title)).getText().toString();
        row.performClick();
        NoticeDetailsActivity detail = next(notices, NoticeDetailsActivity.class);
        assertTrue(texts(detail).contains("公告详情"));
        String url = page(detail);
        // The mark is cleared on the list row while the detail is open, so the same row object is
        // polled.
        waitFor("the read mark", () -> row.findViewById(R.id.notice_item_first_read).getVisibility() == View.GONE);
        // For every announcement, only the one with the tapped title is read by driver 1 and only
        // its nturl was loaded, so no other notice is marked.
        server.state().announcements.forEach(a -> {
            assertEquals(a.nttitle.equals(title), a.readBy.contains(1));
            assertEquals(a.nttitle.equals(title), url.equals(server.url() + "app/" + a.nturl));
        });
        TextView unread = main.findViewById(R.id.fragment_home_gg_red_point);
        // With one of the two notices now read, the home page's red-point count drops to 1.
        waitFor("the home page's unread count", () -> unread.getText().toString().equals("1"));
    }

    @Test
    public void pullingUpShowsTheNoticesPastTheFirstTwenty() throws Exception {
        // 19 more on top of the two seeded ones make 21, one past a first page of 20.
        for (int i = 0; i < 19; i++) {
            State.Announcement a = new State.Announcement();
            a.ntid = 10 + i;
            a.nttitle = "公告" + i;
            server.state().announcements.add(a);
        }
        NoticeActivity notices = open(R.id.fragment_home_sjhd);
        RecyclerView list = list(notices, 20);
        // Pulling up loads the next page, which holds the single remaining notice.
        pullUp(list);
        list(notices, 21);
    }

    @Test
    public void theMessageIconListsMessagesAndOpensThem() throws Exception {
        NoticeActivity messages = open(R.id.fragment_main_message);
        assertTrue(texts(messages).contains("消息"));
        list(messages, 1).getChildAt(0).performClick();
        NoticeDetailsActivity detail = next(messages, NoticeDetailsActivity.class);
        assertTrue(texts(detail).contains("消息详情"));
        // The detail loads the first news item's ndH5Url under the server's app/ path.
        assertEquals(server.url() + "app/" + server.state().news.get(0).ndH5Url, page(detail));
        ImageView icon = main.findViewById(R.id.fragment_main_message);
        // Both changes are awaited together: news item 0 is read by driver 1, and the home icon is
        // rebuilt from wxx_ico.
        waitFor("the icon without unread messages", () -> server.state().news.get(0).readBy.contains(1)
                && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.wxx_ico);
    }
}
