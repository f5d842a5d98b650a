package com.telrerio.activity.Reassign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import com.telrerio.AppTest;
import com.telrerio.activity.DriverClassroom.DriverClassH5Activity;
import com.telrerio.activity.MyOrderActivity;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.fragment.INSERVFragment;
import com.telrerio.fragment.MainFragment;
import com.telrerio.utils.SharedPreferencesUtils;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Calendar;

import server.State;

/** Reassigning an order: apply with a reason and a voucher photo, cancel, the refusals. */
public class ReassignTest extends AppTest {

    /**
     * Id of the ride created by unfinished; tests read the order back with it.
     */
    private String rideid;
    private MainActivity main;
    private MyOrderActivity orders;

    /** My orders of the seeded driver, listing his ride going to the pick-up. */
    private RecyclerView unfinished() throws Exception {
        rideid = new JSONObject(call("POST", "standin/order?fromLat=36.07&fromLon=120.38&toLat=36.09&toLon=120.41"))
                .getString("rideorderid");
        // The lock keeps the server from reading the order while it is handed to driver 1 with
        // osid 3.
        synchronized (server.lock()) {
            server.state().order(rideid).did = 1;
            server.state().order(rideid).osid = 3;
        }
        loggedIn(DRIVER_PHONE);
        main = startMain();
        main.findViewById(R.id.fragment_home_wwcdd).performClick();
        orders = opened(MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.fragment_order_unfinished_lv);
        // Exactly one row is expected, the ride seeded above.
        waitFor("the unfinished order", () -> list.getChildCount() == 1);
        return list;
    }

    /** The reassignment page, reached through the list's 改派 button and the terms dialog. */
    private ReassignActivity reassign() throws Exception {
        unfinished().getChildAt(0).findViewById(R.id.myorder_item_reassign).performClick();
        waitFor("the terms", () -> dialogWith(R.id.notice_chose_dialog_commit) != null);
        // With no used reassignments this month the terms offer a free one with 2 left; the paid
        // test seeds two used ones to change this text.
        assertEquals("本次改派免责改派，本月剩余2次免责改派机会，是否确认继续操作？", ((TextView) dialogWith(
                R.id.notice_chose_dialog_commit).findViewById(R.id.notice_chose_dialog_content)).getText().toString());
        dialogWith(R.id.notice_chose_dialog_commit).findViewById(R.id.notice_chose_dialog_commit).performClick();
        ReassignActivity page = opened(ReassignActivity.class);
        GridView reasons = page.findViewById(R.id.activity_reassign_listView);
        // The grid is full once it draws one cell per cause the server holds.
        waitFor("the reasons", () -> reasons.getChildCount() == server.state().reassignCauses.size());
        return page;
    }

    /**
     * Depth-first search returning the first view of the given type, the root included, or null
     * when none is found; it reaches the selector's list and button without their ids.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof check in the condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the photo slot, picks the picture in the selector's screen and hands it back to the page. */
    private void pickPhoto(ReassignActivity page, int slot) throws Exception {
        // A 4 by 4 PNG is written to the public pictures folder so the selector has one image to
        // list.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "voucher.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        page.findViewById(slot).performClick();
        // The request intent is kept before the selector is opened, since receiveResult needs it
        // to route the selector's answer back to the page.
        Intent request = shadowOf(page).peekNextStartedActivityForResult().intent;
        ISListActivity picker = opened(ISListActivity.class);
        ListView images = find(picker.getWindow().getDecorView(), ListView.class);
        // Lets the selector's list fill before its first row is tapped.
        advance(100);
        images.performItemClick(images.getChildAt(0), 0, 0);
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        // The selector finishes after its button, so its result intent is ready to hand back.
        assertTrue(picker.isFinishing());
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The newest dialog after the result is taken as the upload's; the next step waits until
        // it is gone.
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitFor("the upload", () -> !uploading.isShowing());
    }

    @Test
    public void aReassignmentWithAReasonAndAPhotoIsStoredAndCanBeCancelled() throws Exception {
        ReassignActivity page = reassign();
        GridView reasons = page.findViewById(R.id.activity_reassign_listView);
        // Picks the first cause, which the stored application must carry.
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        pickPhoto(page, R.id.activity_reassign_certificate_img1);
        pickPhoto(page, R.id.activity_reassign_certificate_img2);
        // Removing the first photo after both uploads leaves only the second, which is checked
        // below as voucher one with voucher two empty.
        page.findViewById(R.id.activity_reassign_certificate_delete1).performClick();
        page.findViewById(R.id.activity_reassign_btn).performClick();
        // One reassignment is seeded, so the new application makes two and sits at index 1.
        waitFor("the application", () -> server.state().reassignments.size() == 2);
        State.Reassignment r = server.state().reassignments.get(1);
        assertEquals(server.state().reassignCauses.get(0), r.orCause);
        assertEquals(server.state().uploads.get(1).path, r.orVoucherOne);
        assertEquals("", r.orVoucherTwo);
        // orState 1 and the order's isReassignment 2 are the values right after applying; the
        // cancel below moves both to 3.
        assertEquals(1, r.orState);
        assertEquals(2, server.state().order(rideid).isReassignment);

        // The commit page is started some time after the application is stored, so the test waits
        // for a started activity before taking it.
        waitFor("the commit page", () -> shadowOf(app).peekNextStartedActivity() != null);
        ReassignCommitActivity commit = opened(ReassignCommitActivity.class);
        commit.findViewById(R.id.activity_reassign_commit_btn).performClick();
        ReassignDetailActivity detail = opened(ReassignDetailActivity.class);
        TextView status = detail.findViewById(R.id.activity_reassign_detail_status);
        waitFor("the detail", () -> "改派中".equals(status.getText().toString()));
        // The title's reassign button cancels the shown application; r is the server's own object,
        // so its orState can be read after the cancel.
        detail.findViewById(R.id.all_title_reassign).performClick();
        waitFor("the cancel", () -> "改派取消".equals(status.getText().toString()));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, r.orState);
        assertEquals(3, server.state().order(rideid).isReassignment);
    }

    @Test
    public void applyingWithoutAReasonIsRefused() throws Exception {
        ReassignActivity page = reassign();
        // Applying with no cause picked shows a toast and stores nothing, leaving the single
        // seeded reassignment and the page open.
        page.findViewById(R.id.activity_reassign_btn).performClick();
        waitFor("the refusal", () -> "请选择改派原因".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state().reassignments.size());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.activity_reassign_rules).performClick();
        WebView rules = opened(DriverClassH5Activity.class).findViewById(R.id.driver_class_h5);
        // The rules link opens the explanation page in DriverClassH5Activity with a CityCode
        // query.
        assertTrue(shadowOf(rules).getLastLoadedUrl().contains("Reassignment/ReassignmentExplain.html?CityCode="));
    }

    @Test
    public void aSessionEndedBeforeTheReasonsLeavesThePageWithoutThem() throws Exception {
        unfinished().getChildAt(0).findViewById(R.id.myorder_item_reassign).performClick();
        waitFor("the terms", () -> dialogWith(R.id.notice_chose_dialog_commit) != null);
        // The session is dropped after the terms appear but before they are confirmed, so the page
        // opens with requests the server refuses.
        synchronized (server.lock()) {
            server.state().sessions.remove(MainActivity.sessionId);
        }
        dialogWith(R.id.notice_chose_dialog_commit).findViewById(R.id.notice_chose_dialog_commit).performClick();
        ReassignActivity page = opened(ReassignActivity.class);
        // Waits until server.quietMillis() passes 300, then the grid must still be empty.
        waitFor("the refusal", () -> server.quietMillis() > 300);
        assertEquals(0, ((GridView) page.findViewById(R.id.activity_reassign_listView)).getChildCount());
    }

    @Test
    public void withNoFreeOnesLeftTheTripPagesPaidReassignmentWantsTheBalance() throws Exception {
        synchronized (server.lock()) {
            // A balance of 5 and two used reassignments dated now with orState 2 leave no free
            // reassignment this month.
            server.state().driver(1).dyue = 5;
            for (int i = 0; i < 2; i++) {
                State.Reassignment used = new State.Reassignment();
                used.orOldDid = 1;
                used.orApplyTime = System.currentTimeMillis();
                used.orState = 2;
                server.state().reassignments.add(used);
            }
        }
        // Tapping the row rather than its reassign button opens the trip page, whose own 改派 button
        // is tested here.
        unfinished().getChildAt(0).performClick();
        waitFor("the trip page", () -> visible(main) instanceof INSERVFragment);
        TextView button = main.findViewById(R.id.fragment_inserv_gaipai);
        // The button is read only once the trip fragment has the ride's osid 3.
        waitFor("the ride", () -> INSERVFragment.osid == 3);
        assertEquals("改派", button.getText().toString());
        button.performClick();
        waitFor("the terms", () -> dialogWith(R.id.notice_chose_dialog_commit) != null);
        Dialog terms = dialogWith(R.id.notice_chose_dialog_commit);
        // The paid fee of 10.0 is above the balance of 5.
        assertEquals("本次改派为收费改派10.0元，是否确认继续操作？",
                ((TextView) terms.findViewById(R.id.notice_chose_dialog_content)).getText().toString());
        terms.findViewById(R.id.notice_chose_dialog_commit).performClick();
        ReassignActivity page = opened(ReassignActivity.class);
        GridView reasons = page.findViewById(R.id.activity_reassign_listView);
        waitFor("the reasons", () -> reasons.getChildCount() > 0);
        // Picks the second cause.
        reasons.performItemClick(reasons.getChildAt(1), 1, 0);
        // The first apply tap brings up a notice dialog that must be closed; the second tap
        // reaches the balance check.
        page.findViewById(R.id.activity_reassign_btn).performClick();
        dialogWith(R.id.notice_dialog_btn).findViewById(R.id.notice_dialog_btn).performClick();
        page.findViewById(R.id.activity_reassign_btn).performClick();
        waitFor("the refusal", () -> dialogWith(R.id.notice_chose_dialog_commit) != null);
        assertEquals("您的账户余额不足，请充值后再来改派！", ((TextView) dialogWith(R.id.notice_chose_dialog_commit)
                .findViewById(R.id.notice_chose_dialog_content)).getText().toString());
        // Nothing is stored and the balance stays 5: three reassignments are the one seeded by the
        // server plus the two added above.
        assertEquals(3, server.state().reassignments.size());
        assertEquals(5, server.state().driver(1).dyue, 0);
    }

    @Test
    public void theHistoryKeepsThePickedMonthAndOpensADetail() throws Exception {
        Calendar december = Calendar.getInstance();
        // Mid-December of last year, a month the list does not show at first.
        december.set(december.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 15);
        synchronized (server.lock()) {
            State.Reassignment old = new State.Reassignment();
            old.orid = 900;
            old.orOldDid = 1;
            old.orApplyTime = december.getTimeInMillis();
            old.orCause = "身体不适";
            server.state().reassignments.add(old);
        }
        unfinished();
        orders.findViewById(R.id.activity_myorder_reassign).performClick();
        ReassignListActivity history = opened(ReassignListActivity.class);
        RecyclerView list = history.findViewById(R.id.activity_reassign_list_rv);
        // The list opens on the current month, where this driver has no record.
        waitFor("this month's records", () -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        history.findViewById(R.id.activity_reassign_list_title).performClick();
        advance(500);
        View years = history.findViewById(R.id.wv1);
        // The tap at 70% of the wv1 wheel's height changes its pick; after the confirm, the list
        // turns to the month holding the seeded record.
        tapAt(years, years.getHeight() * 0.7f);
        advance(500);
        history.findViewById(R.id.activity_reassign_list_picker_ok).performClick();
        waitFor("December's record", () -> list.getChildCount() == 1);
        // A pull-to-refresh replaces the adapter, so the old one is kept to tell when the refresh
        // has landed; the count of 1 shows the refresh keeps the picked month.
        RecyclerView.Adapter<?> before = list.getAdapter();
        drag(history.findViewById(R.id.activity_reassign_list_srl), 600);
        waitFor("the refresh", () -> list.getAdapter() != before);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        ReassignDetailActivity detail = opened(ReassignDetailActivity.class);
        TextView reason = detail.findViewById(R.id.activity_reassign_detail_reason);
        waitFor("the detail", () -> "身体不适".equals(reason.getText().toString()));
    }

    @Test
    public void aRefreshAfterLoadingMoreShowsTheFirstPageAgain() throws Exception {
        synchronized (server.lock()) {
            // Eleven records from this month make one full page of 10 and a second page of 1.
            for (int i = 0; i < 11; i++) {
                State.Reassignment r = new State.Reassignment();
                r.orid = 900 + i;
                r.orOldDid = 1;
                r.orApplyTime = System.currentTimeMillis();
                r.orCause = "身体不适";
                server.state().reassignments.add(r);
            }
        }
        unfinished();
        orders.findViewById(R.id.activity_myorder_reassign).performClick();
        ReassignListActivity history = opened(ReassignListActivity.class);
        RecyclerView list = history.findViewById(R.id.activity_reassign_list_rv);
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        pullUp(list);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);
        // Time passes and the list is scrolled back to its top before the drag, so the drag starts
        // with the first row in view.
        advance(1000);
        list.scrollToPosition(0);
        advance(100);
        drag(history.findViewById(R.id.activity_reassign_list_srl), 600);
        // The refresh goes back to a single page of 10, dropping the loaded second page.
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void anAskedReassignmentIsHandedToAnOnlineDriverWhoServesIt() throws Exception {
        // A second driver is logged in only to get a session for the apply call below.
        loggedIn("13800000003");
        String session = SharedPreferencesUtils.getStringValue(app, "sessionId", "");
        // The session is kept in a local and blanked in the preferences before the seeded driver's
        // home page is started.
        SharedPreferencesUtils.setStringValue(app, "sessionId", "");
        // from=A gives the order a start location named A, checked later in the popup.
        String id = new JSONObject(call("POST", "standin/order?fromLat=36.07&fromLon=120.38&toLat=36.09&toLon=120.41"
                + "&from=A")).getString("rideorderid");
        State.Order o = server.state().order(id);
        synchronized (server.lock()) {
            // The order goes to driver 3 with osid 3, and the first driver's dsid is set to 0, all
            // under the lock.
            o.did = 3;
            o.osid = 3;
            server.state().drivers.get(0).dsid = 0;
        }
        main = homeOf(DRIVER_PHONE);
        // Driver 3 applies through the service endpoint directly, with the first cause URL-encoded
        // and ifduty=0.
        call("POST", "service/app/driverReassignmentApply.ssm?sessionId=" + session + "&did=3&rideid=" + o.rideid
                + "&orCause=" + URLEncoder.encode(server.state().reassignCauses.get(0), "UTF-8") + "&ifduty=0");
        // The seeded driver on the home page gets the reassigned ride as a grab popup, whose
        // distance field fills in later.
        waitFor("the reassigned ride's popup", () -> MainFragment.popwindow != null);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        TextView distance = popup.findViewById(R.id.grab_order_distance);
        waitFor("its distance", () -> distance.length() > 0);
        assertEquals("A", ((TextView) popup.findViewById(R.id.grab_order_start_location)).getText().toString());
        // The shown distance must parse as a number below 2.
        assertTrue(Double.parseDouble(distance.getText().toString()) < 2);
        popup.findViewById(R.id.grab_order_btn).performClick();
        waitFor("the trip page", () -> visible(main) instanceof INSERVFragment && INSERVFragment.osid == 3);
        tapTripButton(main);
        // One trip-button tap moves the order from osid 3 to 11 on both server and screen, and the
        // order now belongs to driver 1.
        waitFor("the arrival", () -> o.osid == 11 && INSERVFragment.osid == 11);
        assertEquals(1, o.did);
    }
}
