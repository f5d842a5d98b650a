/*
 * Drives the welcome page, the login page and the agreement page through the running activity.
 * Each test then checks what is on screen against the server's state and the shared preferences.
 * Each test gets a fresh activity from the inherited startMain and acts through views or
 * logInOnScreen. Where the result depends on a server answer rather than on the click itself, it
 * waits with waitFor. The static fields MainActivity.did and MainActivity.sessionId are read
 * directly, so these assertions need them to hold the values of the current session.
 */
package com.telrerio.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.telrerio.AppTest;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Welcome, login, agreement. */
public class LoginTest extends AppTest {

    private MainActivity main;

    @Test
    public void welcomeEndsOnTheLoginPageAndKeepsTheServicePhone() {
        main = startMain();
        assertTrue(visible(main) instanceof LoginFragment);
        // The service phone stored under "kfphone" must equal the first customer-service entry in
        // the server's gene data. That shows welcome fetched it and saved it before the login page
        // appeared.
        assertEquals(server.state().gene.kefu.get(0).kfphone, SharedPreferencesUtils.getStringValue(main, "kfphone", ""));
    }

    @Test
    public void loginWithTheSmsCodeKeepsTheSession() {
        main = startMain();
        logInOnScreen(main, DRIVER_PHONE, null);
        waitFor("the home page", () -> visible(main) instanceof MainFragment);
        // The driver id is kept twice: as the int field (1) and in preferences as the string "1".
        assertEquals(1, MainActivity.did);
        assertEquals("1", SharedPreferencesUtils.getStringValue(main, "did", ""));
        // The session id must be one the server actually issued, and the same value must be saved
        // for later starts.
        assertTrue(server.state().sessions.containsKey(MainActivity.sessionId));
        assertEquals(MainActivity.sessionId, SharedPreferencesUtils.getStringValue(main, "sessionId", ""));
    }

    @Test
    public void aWrongCodeIsRefusedAndNoSessionKept() {
        main = startMain();
        logInOnScreen(main, DRIVER_PHONE, "000000");
        // The latest toast reads "验证码已发送" until the server's refusal replaces it, so waiting for
        // any other text waits for that answer.
        waitFor("the refusal", () -> !ShadowToast.getTextOfLatestToast().contains("验证码已发送"));
        // A second of looper time lets any late navigation or save happen before the checks that
        // nothing moved on.
        advance(1000);
        assertTrue(visible(main) instanceof LoginFragment);
        assertEquals("", MainActivity.sessionId);
        assertEquals("", SharedPreferencesUtils.getStringValue(main, "sessionId", ""));
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeAnyRequest() {
        main = startMain();
        main.findViewById(R.id.fragment_login_get_yzm).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        advance(1000);
        // No SMS code was recorded on the server a second later, so no request was sent.
        assertTrue(server.state().smsCodes.isEmpty());
    }

    @Test
    public void aBannedOrUnknownAccountIsRefusedAndTheNextStartShowsTheLoginPage() {
        // Each pair holds a phone and the exact toast expected for it. The second phone is one the
        // server reports as not existing.
        String[][] refusals = {{BANNED_PHONE, "您的账号已被封停"}, {"13800000099", "该账号不存在，请更换号码"}};
        for (String[] refusal : refusals) {
            main = startMain();
            logInOnScreen(main, refusal[0], null);
            waitFor("the refusal", () -> refusal[1].equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(visible(main) instanceof LoginFragment);
            // A second startMain must open on the login page again, so a refused login leaves no
            // saved session behind.
            assertTrue(visible(startMain()) instanceof LoginFragment);
        }
    }

    @Test
    public void theAgreementOpensAndBackReturnsToLogin() {
        main = startMain();
        main.findViewById(R.id.fragment_login_fuwuxieyi).performClick();
        assertTrue(visible(main) instanceof UserItemFragment);
        WebView web = main.findViewById(R.id.fragment_useritem_webview);
        // The agreement page is loaded from the server's base URL, not from a fixed host.
        assertEquals(server.url() + "carservice/AppH5/agreement/driver.html", shadowOf(web).getLastLoadedUrl());
        main.findViewById(R.id.fragment_useritem_back).performClick();
        assertTrue(visible(main) instanceof LoginFragment);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_useritem_webview));
    }
}
