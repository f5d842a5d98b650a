/*
 * Walks the driver's change of phone number from the profile page against the test server. The old
 * phone's SMS code opens a page for the new phone, and the new phone's own code commits the
 * change. oldPhone takes each test to the point where the old phone's code has been sent and can
 * be read from the server. It keeps the home activity in main, so the success test can return
 * there and log in with the new number. The failure test checks that a wrong code leaves both the
 * page and the driver's stored phone as they were.
 */
package com.telrerio.activity.ModifyPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.telrerio.AppTest;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.fragment.LoginFragment;
import com.telrerio.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Change of phone from the profile page: old phone's code, new phone's code, log in again. */
public class ModifyPhoneTest extends AppTest {

    /**
     * A number other than DRIVER_PHONE, so the server records a real change and the login
     * afterwards uses it.
     */
    private static final String NEW_PHONE = "13600000009";
    /**
     * Set by oldPhone; the success test returns to this activity after the change.
     */
    private MainActivity main;

    /** The old phone's page, its code sent. */
    private VerificationPhoneActivity oldPhone() throws Exception {
        main = mainOf(DRIVER_PHONE);
        main.findViewById(R.id.main_drawer_userinfo).performClick();
        main.findViewById(R.id.fragment_userinfo_shoujihao).performClick();
        ModifyPhoneNumber modify = opened(ModifyPhoneNumber.class);
        // A dialog shows on the change page while unfinished rides are checked; the modify button
        // is tapped only once that dialog is gone.
        waitFor("the unfinished rides", () -> !ShadowDialog.getLatestDialog().isShowing());
        modify.findViewById(R.id.modify_phone_btn).performClick();
        VerificationPhoneActivity page = opened(VerificationPhoneActivity.class);
        page.findViewById(R.id.verification_phone_sms).performClick();
        // The wait covers both the code stored on the server and the countdown text, so the send
        // has finished on both sides before any code is typed.
        waitFor("the old phone's code", () -> server.smsCode(DRIVER_PHONE) != null
                && ((TextView) page.findViewById(R.id.verification_phone_sms)).getText().toString().endsWith("秒可重新发送"));
        return page;
    }

    @Test
    public void thePhoneChangesAfterBothCodesAndTheNewOneLogsIn() throws Exception {
        VerificationPhoneActivity old = oldPhone();
        ((EditText) old.findViewById(R.id.verification_phone_edit)).setText(server.smsCode(DRIVER_PHONE));
        old.findViewById(R.id.verification_phone_btn).performClick();
        // The new phone's page starts only after the server accepts the old code, so the test
        // waits for a started activity before opening it.
        waitFor("the new phone's page", () -> shadowOf(app).peekNextStartedActivity() != null);
        VerificationNewPhoneActivity page = opened(VerificationNewPhoneActivity.class);
        ((EditText) page.findViewById(R.id.verification_phone_new_phone)).setText(NEW_PHONE);
        page.findViewById(R.id.verification_phone_new_get_sms).performClick();
        waitFor("the new phone's code", () -> server.smsCode(NEW_PHONE) != null
                && ((TextView) page.findViewById(R.id.verification_phone_new_get_sms)).getText().toString().endsWith("秒可重新发送"));
        ((EditText) page.findViewById(R.id.verification_phone_new_sms)).setText(server.smsCode(NEW_PHONE));
        page.findViewById(R.id.verification_phone_new_btn).performClick();
        waitFor("the notice", () -> dialogWith(R.id.notice_dialog_btn) != null);
        // The server has moved the driver's number and cleared every session, so the app must log
        // in again.
        assertEquals(NEW_PHONE, server.state().drivers.get(0).dphone);
        assertTrue(server.state().sessions.isEmpty());
        dialogWith(R.id.notice_dialog_btn).findViewById(R.id.notice_dialog_btn).performClick();
        // Back on the home activity the login fragment shows, because the session the app held no
        // longer exists.
        backTo(main);
        assertTrue(visible(main) instanceof LoginFragment);
        logInOnScreen(main, NEW_PHONE, null);
        waitFor("the home page", () -> visible(main) instanceof MainFragment);
        // The new number logs into the same driver account, id 1.
        assertEquals(1, MainActivity.did);
    }

    @Test
    public void aWrongOldCodeIsRefused() throws Exception {
        VerificationPhoneActivity old = oldPhone();
        ((EditText) old.findViewById(R.id.verification_phone_edit)).setText("000000");
        old.findViewById(R.id.verification_phone_btn).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No page is started and the old phone's page stays open, so the driver can type the code
        // again.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(old.isFinishing());
        assertEquals(DRIVER_PHONE, server.state().drivers.get(0).dphone);
    }
}
