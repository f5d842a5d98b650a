/*
 * Drives the driver app's two invitation pages under Robolectric against the test server. Each
 * test logs the driver in and opens a page from the home drawer, then checks the reward text. It
 * decodes the QR code drawn in the page's dialog with ZXing and reads the invitee list that the
 * page opens. open turns a click into the activity it started and builds that activity through
 * setup. fromDrawer also waits until the page's progress view is hidden before any check runs. One
 * test removes the session on the server first, so the invite page's loading fails.
 */
package com.telrerio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telrerio.AppTest;
import com.telrerio.activity.inviteDriver.InviteDriverActivity;
import com.telrerio.activity.inviteDriver.InvitePersonListActivity;
import com.telrerio.activity.invitePassenger.InvitePassengerActivity;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Invite drivers, invite passengers: from the drawer to the QR code and the invitees. */
public class InviteTest extends AppTest {

    /** Taps the drawer entry (or the page's view) and opens the page it starts. */
    private static <T extends Activity> T open(Activity from, int view, Class<T> type) {
        // The click must start an activity: getNextStartedActivity takes it off the shadow's
        // queue, and a click that starts nothing fails on the null intent below.
        from.findViewById(view).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch the recorded intent by itself, so the target is built with
        // that same intent and taken through setup so that its loading begins.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private <T extends Activity> T fromDrawer(int entry, Class<T> type, int progress) throws Exception {
        loggedIn(DRIVER_PHONE);
        T page = open(startMain(), entry, type);
        // A hidden progress view marks the end of the page's loading; checks made before that
        // would read the page before its data arrives.
        waitFor("the invitation", () -> !page.findViewById(progress).isShown());
        return page;
    }

    /** The text the QR code of the page's QR dialog holds. */
    private static String qrCode(Activity page, int button, int image) throws Exception {
        page.findViewById(button).performClick();
        // The dialog is found by the image view's id, and the QR code is read back from that
        // view's BitmapDrawable, so a drawable of another type fails the cast.
        Bitmap b = ((BitmapDrawable) ((ImageView) dialogWith(image).findViewById(image)).getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        // The pixels are copied with the bitmap's width as stride, which gives the flat
        // width-by-height array RGBLuminanceSource takes.
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it;
        // decode throws when it finds no code, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    /** The rows of the invitee list: name, state. */
    private static List<String> invitees(InvitePersonListActivity list) {
        LinearLayout rows = list.findViewById(R.id.invite_person_list);
        // Rows are added only after the list loads, so reading before the first child appears
        // would return an empty list.
        waitFor("the invitees", () -> rows.getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row becomes its two texts joined by a space, the masked invitee followed by the
            // state shown for them.
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.invite_person_tx1)).getText() + " "
                    + ((TextView) rows.getChildAt(i).findViewById(R.id.invite_person_tx2)).getText());
        }
        return shown;
    }

    @Test
    public void theDriverInvitationsQrCodeHoldsTheLinkAndTheListShowsTheInvitedDrivers() throws Exception {
        InviteDriverActivity page = fromDrawer(R.id.main_drawer_invite_driver, InviteDriverActivity.class,
                R.id.invite_driver_progress);
        assertEquals("已累计获得\n100元奖励", ((TextView) page.findViewById(R.id.invite_total_money)).getText().toString());
        // did=1 is the id of the logged-in driver, the same id ModifyPhoneTest reads back as
        // MainActivity.did after logging in.
        assertEquals(server.url() + "app/AppH5/invite/driver.html?did=1",
                qrCode(page, R.id.invite_qrCode_btn, R.id.qrcode_image));
        // On this page the view showing the total reward is the one that opens the invitee list.
        InvitePersonListActivity list = open(page, R.id.invite_total_money, InvitePersonListActivity.class);
        assertEquals("[陈** 已注册，待审核, 刘** 已通过审核，奖励100元]", invitees(list).toString());
    }

    @Test
    public void thePassengerInvitationsQrCodeHoldsTheLinkAndTheListShowsTheInvitedPassengers() throws Exception {
        InvitePassengerActivity page = fromDrawer(R.id.main_drawer_invite_passenger, InvitePassengerActivity.class,
                R.id.invite_passenger_progress);
        assertTrue(texts(page).contains("分享派发20元注册礼包"));
        assertEquals(server.url() + "rideapp/AppH5/invite/passenger.html?did=1",
                qrCode(page, R.id.invite_passenger_invite_qrCodeBtn, R.id.passenger_qrcode_image));
        InvitePersonListActivity list = open(page, R.id.invite_passenger_invite_moneys, InvitePersonListActivity.class);
        assertEquals("[139****0012 已注册, 139****0011 已完成首单，奖励10元]", invitees(list).toString());
    }

    @Test
    public void aQualifiedInviteeCreditsTheInviterAndAPointsRuleIsShownInPoints() throws Exception {
        // A third passenger invitee is added in state 1, and the list later shows it as its first
        // row.
        call("POST", "standin/invite?type=passenger&did=1&phone=13900000013&state=1");
        synchronized (server.lock()) {
            // Setting rewardtype to "1" makes the passenger page word its rewards in points
            // instead of money; the edit is made under server.lock(), as every edit of server
            // state in these tests is.
            server.state().passengerInvite.rewardtype = "1";
        }
        InvitePassengerActivity page = fromDrawer(R.id.main_drawer_invite_passenger, InvitePassengerActivity.class,
                R.id.invite_passenger_progress);
        assertTrue(texts(page).contains("拿10积分奖励 多邀多得"));
        assertTrue(texts(page).contains("已累计获得20积分奖励"));
        InvitePersonListActivity list = open(page, R.id.invite_passenger_invite_moneys, InvitePersonListActivity.class);
        assertEquals("139****0013 已完成首单，奖励10积分", invitees(list).get(0));
    }

    @Test
    public void anUnknownSessionLoadsNothingAndMakesNoQrCode() throws Exception {
        loggedIn(DRIVER_PHONE);
        MainActivity main = startMain();
        synchronized (server.lock()) {
            // The session id is dropped on the server only after the home page is up, so the app
            // still holds it while the invite page's requests fail.
            server.state().sessions.remove(MainActivity.sessionId);
        }
        // The page is opened directly instead of through fromDrawer, because its loading never
        // succeeds here and the test waits for the failure toast.
        InviteDriverActivity page = open(main, R.id.main_drawer_invite_driver, InviteDriverActivity.class);
        waitFor("the refusal", () -> "信息加载失败。".equals(ShadowToast.getTextOfLatestToast()));
        // The progress view must be hidden after a failed load as well.
        assertFalse(page.findViewById(R.id.invite_driver_progress).isShown());
        // With no invitation loaded, the QR button gives a toast instead of a dialog.
        page.findViewById(R.id.invite_qrCode_btn).performClick();
        assertEquals("二维码生成失败，请稍后重试。", ShadowToast.getTextOfLatestToast());
    }
}
