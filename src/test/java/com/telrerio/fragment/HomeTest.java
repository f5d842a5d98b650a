/*
 * Tests the driver's home screen on a fixed 360 by 800 dp screen, so the four-row notice list is
 * fully laid out. home() logs the driver in and waits for the figures; tests either seed
 * server.state() before it runs or act through the screen after it. driver() and online() change
 * driver 1's record and on/off spells, and tests read dsid 0 as online, 2 as offline and 1 as
 * serving. Notices, the floating icon, the activity popup, the online and offline change with its
 * face check, and the drawer's entries are each checked against the server data and the intents
 * the screen records.
 */
package com.telrerio.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerio.AppTest;
import com.telrerio.activity.DriverActivity.DriverDoingActivity;
import com.telrerio.activity.DriverActivity.DriverDoingDetailActivity;
import com.telrerio.activity.MyWallet.MyWalletActivity;
import com.telrerio.activity.MyWallet.TiXianContentActivity;
import com.telrerio.activity.ReceiptOrderSettingActivity;
import com.telrerio.activity.Reassign.ReassignDetailActivity;
import com.telrerio.activity.DisinfectionPointActivity;
import com.telrerio.activity.SettingActivity;
import com.telrerio.activity.inviteDriver.InviteDriverActivity;
import com.telrerio.activity.invitePassenger.InvitePassengerActivity;
import com.telrerio.activity.securityCenter.SecurityCenterActivity;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.others.BaseDialog;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.State;

/**
 * home dashboard, home notices, going online/offline, and the side drawer. On a
 * phone-sized screen, where the notice list has room for its rows.
 */
@Config(qualifiers = "w360dp-h800dp")
public class HomeTest extends AppTest {

    /**
     * Set by home() or directly by a test; every helper that reads views goes through it, so it
     * must be assigned before text(), fingerTap() or notices() run.
     */
    private MainActivity main;

    /**
     * The live server record for driver 1; tests change its dsid directly to pick the starting
     * state.
     */
    private State.Driver driver() {
        return server.state().driver(1);
    }

    /** The logged-in driver's home page with its figures loaded. */
    private void home() throws Exception {
        loggedIn(DRIVER_PHONE);
        main = startMain();
        // An empty today-income field means the figures have not arrived yet.
        waitFor("the figures", () -> !text(R.id.fragment_home_today_income).isEmpty());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Appends an open spell (no off time) with the next free id and marks the driver online with
     * dsid 0; callers may set offTime on the returned record to close it.
     */
    private State.OnOffRecord online(long since) {
        State.OnOffRecord r = new State.OnOffRecord();
        r.doosid = server.state().nextDoosid++;
        r.did = 1;
        r.onTime = since;
        server.state().onOffRecords.add(r);
        driver().dsid = 0;
        return r;
    }

    @Test
    public void dashboardShowsTheFiguresTheStandInComputed() throws Exception {
        long now = System.currentTimeMillis();
        State.Order done = new State.Order();
        done.rideorderid = "done1";
        done.did = 1;
        done.osid = 6;
        done.rideendfuwutime = now;
        done.bill = new State.Payment();
        done.bill.driverFinalIncome = 35.5;
        State.Order booked = new State.Order();
        booked.rideorderid = "booked1";
        booked.did = 1;
        booked.osid = 8;
        server.state().orders.put(done.rideorderid, done);
        server.state().orders.put(booked.rideorderid, booked);
        // The spell length is capped at 5400 s and at the time since midnight so it stays within
        // today: at 00:30 it is 1800 s, from 01:30 on it is 5400 s. The spell is closed now and
        // the driver left offline.
        long seconds = Math.min(5400, (now - State.startOfToday(now)) / 1000);
        online(now - seconds * 1000).offTime = now;
        driver().dsid = 2;

        home();
        assertEquals("35.5", text(R.id.fragment_home_today_income));
        assertEquals("1", text(R.id.fragment_home_wcdd));
        // The expected online time uses the app's own formatter on the same second count.
        assertEquals(DateUtils.setTimeToHourMinute((int) seconds), text(R.id.fragment_home_zxsc));
        assertEquals("4.5", text(R.id.fragment_home_jrsr));
        assertTrue(texts(main).contains("评分"));
        assertEquals("2", text(R.id.fragment_home_gg_red_point));
        assertEquals("1", text(R.id.fragment_main_num));
        assertEquals("出车", text(R.id.fragment_home_chuche));
    }

    @Test
    public void detailsComingAfterTheAppClosedAreLeftAlone() throws Exception {
        loggedIn(DRIVER_PHONE);
        // The controller is kept so the test can pause, stop and destroy the activity itself.
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        main = started.get();
        waitFor("the figures", () -> visible(main) instanceof MainFragment
                && !text(R.id.fragment_home_today_income).isEmpty());
        advance(1000);
        Dialog loading;
        // The refresh is posted and the activity destroyed while the server lock is held, so, as
        // the test's name states, the details come after the activity has closed; the only
        // requirement is that the loading dialog ends up closed.
        synchronized (server.lock()) {
            EventBus.getDefault().post(new MessageEvent("refresh_main"));
            loading = ShadowDialog.getLatestDialog();
            started.pause().stop().destroy();
        }
        waitFor("the details", () -> !loading.isShowing());
    }

    /** A finger tap through the window at the middle of the view. */
    private void fingerTap(View target) {
        // Taps through the decor view at the view's centre in window coordinates, so whatever is
        // drawn on top, such as the floating icon, gets the chance to take the touch. A view at
        // (100, 300) sized 200 by 80 is tapped at (200, 340).
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        View window = main.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        advance(100);
    }

    @Test
    public void theFloatingIconTakesOnlyItsOwnTaps() throws Exception {
        home();
        ViewGroup frame = main.findViewById(R.id.fragment_main_relativeLayout);
        // The icon counts as present once the frame has one child whose image has loaded.
        waitFor("the floating icon", () -> frame.getChildCount() == 1
                && ((ImageView) frame.getChildAt(0)).getDrawable() != null);
        advance(500);
        fingerTap(main.findViewById(R.id.fragment_home_jdsz));
        assertEquals(ReceiptOrderSettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        fingerTap(main.findViewById(R.id.fragment_home_chuche));
        assertTrue(dialogWith(R.id.chuche_left_btn).isShowing());
        // The change dialog is closed with its right button, not the left one confirmChange uses,
        // before the icon itself is tapped.
        tap(dialogWith(R.id.chuche_right_btn), R.id.chuche_right_btn);
        fingerTap(frame.getChildAt(0));
        assertEquals(DisinfectionPointActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Searches every window Robolectric's window manager holds for a shown close_iv view; the cast
     * to ShadowWindowManagerImpl is what gives access to getViews.
     */
    private static boolean popupShown(Context context) {
        WindowManager windows = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        for (View root : ((ShadowWindowManagerImpl) shadowOf(windows)).getViews()) {
            View close = root.findViewById(R.id.close_iv);
            if (close != null && close.isShown()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theActivityPopupShowsAtStartWithASession() throws Exception {
        home();
        waitFor("the activity popup", () -> popupShown(main));
    }

    @Test
    public void loginShowsThePopupAndLoadsTheDetailsOnce() {
        main = startMain();
        logInOnScreen(main, DRIVER_PHONE, null);
        waitFor("the figures", () -> visible(main) instanceof MainFragment
                && !text(R.id.fragment_home_today_income).isEmpty());
        assertTrue(popupShown(main));
        advance(1000);
        // Progress dialogs: the login's and one per load of the driver's details.
        int progress = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof BaseDialog) {
                progress++;
            }
        }
        // A count above two would mean the driver's details were loaded more than once after
        // login.
        assertEquals(2, progress);
    }

    // ---------------------------------------------------------------- home notices

    private RecyclerView notices() {
        // Four items means the header plus three notices; requiring a holder at position 3 ensures
        // the last row is laid out before tests click it.
        RecyclerView list = main.findViewById(R.id.fragment_home_recyclerView);
        waitFor("the notices", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4
                && list.findViewHolderForAdapterPosition(3) != null);
        return list;
    }

    /**
     * Returns null when no notification has that number, which the deletion test relies on.
     */
    private State.Notification notification(String trnumber) {
        for (State.Notification n : server.state().notifications) {
            if (n.trnumber.equals(trnumber)) {
                return n;
            }
        }
        return null;
    }

    @Test
    public void aNoticeOpensItsScreenAndIsMarkedRead() throws Exception {
        home();
        RecyclerView list = notices();
        // Newest first after the header: campaign (-1), reassignment (12), wallet item (1).
        View wallet = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.home_notice_point).getVisibility());
        wallet.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TiXianContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("TX2024030100001", opened.getStringExtra("trnumber"));
        // The wallet notice passes its number as a String extra, while the reassignment below
        // passes 301 as an int.
        assertEquals(3, opened.getIntExtra("source", 0));
        // The notice must be marked read on the server and its unread dot hidden in the same row.
        waitFor("the read mark", () -> notification("TX2024030100001").isRead == 1
                && list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.home_notice_point)
                .getVisibility() == View.GONE);

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ReassignDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(301, opened.getIntExtra("trnumber", 0));
        assertEquals(5, opened.getIntExtra("source", 0));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DriverDoingDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("11", opened.getStringExtra("activeid"));
    }

    @Test
    public void aDeletedNoticeLeavesTheListAfterTheFirstWarning() throws Exception {
        home();
        RecyclerView list = notices();
        // The first delete tap only shows a warning; tapping 不再提示 must not delete, so three
        // notifications for pid 1 remain.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.home_notice_delete).performClick();
        Dialog warning = dialogWith(R.id.notice_dialog_btn);
        assertEquals("不再提示", ((TextView) warning.findViewById(R.id.notice_dialog_btn)).getText().toString());
        tap(warning, R.id.notice_dialog_btn);
        advance(1000);
        assertEquals(3, server.state().notifications.stream().filter(n -> n.pid == 1).count());

        // With the warning turned off, a second tap deletes at once, removing notification 301 and
        // moving the wallet notice up to position 2.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.home_notice_delete).performClick();
        waitFor("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(notification("301"));
        assertEquals(3, list.getAdapter().getItemCount());
        waitFor("the rows to move up", () -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("提现到账", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.home_notice_title)).getText().toString());
    }

    // ---------------------------------------------------------------- going online and offline

    private void confirmChange() {
        // Opens the change dialog and confirms with its left button, which is how the tests switch
        // between online and offline.
        main.findViewById(R.id.fragment_home_chuche).performClick();
        tap(dialogWith(R.id.chuche_left_btn), R.id.chuche_left_btn);
    }

    @Test
    public void goingOnlineAfterAPassedFaceCheck() throws Exception {
        home();
        confirmChange();
        // Going online needs the server state, the button text, a recorded passed face check, the
        // static working flag and an open spell all to agree.
        waitFor("online", () -> driver().dsid == 0 && "收车".equals(text(R.id.fragment_home_chuche)));
        assertEquals(1, server.state().lastPassedFaceCheck(1).state);
        assertTrue(MainFragment.working);
        assertTrue(server.state().openOnOff(1) != null);
    }

    @Test
    public void aFailedFaceCheckLeavesTheDriverOffline() throws Exception {
        // With the audit set to fail, the face check fails, so the driver must stay offline with
        // no passed check recorded.
        System.setProperty("telrerio.rpsdk.audit", "AUDIT_FAIL");
        home();
        confirmChange();
        waitFor("the refusal", () -> "认证失败".equals(ShadowToast.getTextOfLatestToast()));
        advance(1000);
        assertEquals(2, driver().dsid);
        assertNull(server.state().lastPassedFaceCheck(1));
        assertEquals("出车", text(R.id.fragment_home_chuche));
    }

    @Test
    public void aRecentPassedCheckIsNotAskedAgain() throws Exception {
        System.setProperty("telrerio.rpsdk.audit", "AUDIT_FAIL");
        // A check passed an hour ago lets the driver go online even though the audit is set to
        // fail, and no new face check is added.
        State.FaceCheck passed = new State.FaceCheck();
        passed.did = 1;
        passed.state = 1;
        passed.checked = System.currentTimeMillis() - 3600_000L;
        server.state().faceChecks.add(passed);
        home();
        confirmChange();
        waitFor("online", () -> driver().dsid == 0);
        assertEquals(1, server.state().faceChecks.size());
    }

    @Test
    public void goingOfflineEndsTheOnlineSpell() throws Exception {
        // A spell started a minute ago shows as 1分钟; going offline must fill in this same record's
        // offTime.
        State.OnOffRecord spell = online(System.currentTimeMillis() - 60_000);
        home();
        assertEquals("收车", text(R.id.fragment_home_chuche));
        advance(1000);
        assertEquals("1分钟", text(R.id.fragment_home_zxsc));
        confirmChange();
        waitFor("offline", () -> driver().dsid == 2 && "出车".equals(text(R.id.fragment_home_chuche)));
        assertTrue(spell.offTime > 0);
        assertFalse(MainFragment.working);
    }

    @Test
    public void whileServingTheStateCannotChange() throws Exception {
        // While serving, tapping the button shows a notice instead of the change dialog, and
        // closing it must leave dsid at 1.
        driver().dsid = 1;
        home();
        main.findViewById(R.id.fragment_home_chuche).performClick();
        Dialog notice = dialogWith(R.id.bank_card_dialog_title);
        assertEquals("服务期间不可以接单/修改出车状态",
                ((TextView) notice.findViewById(R.id.bank_card_dialog_title)).getText().toString());
        tap(notice, R.id.bank_card_dialog_btn);
        advance(1000);
        assertFalse(notice.isShowing());
        assertEquals(1, driver().dsid);
    }

    // ---------------------------------------------------------------- drawer

    @Test
    public void theDrawerOpensItsPagesAndScreens() throws Exception {
        home();
        DrawerLayout drawer = main.findViewById(R.id.main_drawer);
        main.findViewById(R.id.fragment_main_drawer).performClick();
        // The drawer slides on drawn frames, which the host does not draw by itself.
        Canvas frame = new Canvas(Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor("the drawer", () -> {
            // Each poll draws one frame so the drawer's slide advances until it reports open.
            main.getWindow().getDecorView().draw(frame);
            return drawer.isDrawerOpen(Gravity.START);
        });
        waitFor("the driver", () -> text(R.id.main_drawer_name).equals(driver().dname));

        // The user info and points pages are fragments inside the main screen, and each back
        // button must return to MainFragment.
        main.findViewById(R.id.main_drawer_userinfo).performClick();
        assertTrue(visible(main) instanceof UserInfoFragment);
        main.findViewById(R.id.fragment_userinfo_back).performClick();
        assertTrue(visible(main) instanceof MainFragment);
        main.findViewById(R.id.main_drawer_jifen).performClick();
        assertTrue(visible(main) instanceof JifenFragment);
        main.findViewById(R.id.fragment_jifen_back).performClick();
        assertTrue(visible(main) instanceof MainFragment);

        // The two arrays run in parallel: entry i must start the screen at index i, so they need
        // to stay the same length and order.
        int[] entries = {R.id.main_drawer_wallet, R.id.main_drawer_setting, R.id.main_drawer_invite_driver,
                R.id.main_drawer_invite_passenger, R.id.main_drawer_security, R.id.main_drawer_doing};
        Class<?>[] screens = {MyWalletActivity.class, SettingActivity.class, InviteDriverActivity.class,
                InvitePassengerActivity.class, SecurityCenterActivity.class, DriverDoingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
