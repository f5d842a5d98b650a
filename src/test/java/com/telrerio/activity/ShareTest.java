/*
 * Drives the share page the way a driver reaches it. The driver is logged in and the main screen
 * opened, then the first row of the home list is tapped and ShareActivity is built from the intent
 * that tap recorded. The tests check the address the web view loads and the share board: picking
 * its first entry closes the board without any toast, and its negative button leads to a 取消了
 * toast.
 */
package com.telrerio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.telrerio.AppTest;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share page, reached from the home list's header. */
public class ShareTest extends AppTest {

    private ShareActivity openFromHomeList() throws Exception {
        loggedIn(DRIVER_PHONE);
        MainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.fragment_home_recyclerView);
        // The header is the list's first child, so the click below has nothing at index 0 until
        // the list has laid out at least one row.
        waitFor("the list's header", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // Robolectric only records the started intent and does not launch the activity, so the
        // page is built here from that same intent to keep whatever extras the tap put on it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    private AlertDialog shareBoard(ShareActivity page) {
        page.findViewById(R.id.share_title_share).performClick();
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        // The board must offer exactly two choices, with 微信 first; callers rely on position 0
        // being that entry.
        assertEquals(2, board.getListView().getAdapter().getCount());
        assertEquals("微信", board.getListView().getAdapter().getItem(0));
        return board;
    }

    @Test
    public void thePageLoadsItsUrlAndASharedPageReportsItsResult() throws Exception {
        ShareActivity page = openFromHomeList();
        WebView web = page.findViewById(R.id.share_activity_h5);
        assertEquals("https://h5.rideshare.example/", shadowOf(web).getLastLoadedUrl());
        // The toast count is taken before sharing so the last assertion can prove no toast at all
        // followed the pick, which checking the latest toast's text alone could not show.
        int toasts = ShadowToast.shownToastCount();
        AlertDialog board = shareBoard(page);
        shadowOf(board.getListView()).performItemClick(0);
        advance(100);
        assertFalse(board.isShowing());
        assertEquals("neither 取消了 nor 失败", toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aCancelledShareIsTold() throws Exception {
        ShareActivity page = openFromHomeList();
        // The negative button of the same two-entry board acts as cancel, which is expected to end
        // in the 取消了 toast.
        shareBoard(page).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        advance(100);
        assertEquals("取消了", ShadowToast.getTextOfLatestToast());
    }
}
