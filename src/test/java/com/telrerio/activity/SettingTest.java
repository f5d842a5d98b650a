package com.telrerio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kyleduo.switchbutton.SwitchButton;
import com.telrerio.AppTest;
import com.telrerio.activity.reduce.ReduceCaridActivity;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.fragment.LoginFragment;
import com.telrerio.utils.SharedPreferencesUtils;

import org.junit.Test;

/** Settings and logout, downgrade. */
public class SettingTest extends AppTest {

    /**
     * Activity the drawer is opened from and returned to after logout.
     */
    private MainActivity main;

    private SettingActivity settings() {
        main.findViewById(R.id.main_drawer_setting).performClick();
        SettingActivity settings = opened(SettingActivity.class);
        // Waits for the loading dialog to close so the switches show the loaded driver info.
        waitFor("the driver's info", () -> dialogWith(R.id.dialog_of_waitting_content) == null);
        return settings;
    }

    private void confirm() {
        // Looks up whichever dialog holds chuche_left_btn and taps it.
        dialogWith(R.id.chuche_left_btn).findViewById(R.id.chuche_left_btn).performClick();
    }

    /** Logs out on the settings page, back to MainActivity. */
    private void logOut() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.mine_tuichu).performClick();
        confirm();
        // The settings page finishing marks the logout as done; only then is main brought back.
        waitFor("the logout", settings::isFinishing);
        backTo(main);
    }

    @Test
    public void logoutEndsTheSessionAndShowsTheLoginPage() {
        main = homeOf(DRIVER_PHONE);
        String session = MainActivity.sessionId;
        logOut();
        // Logout removes the session on the server, the push alias "sj" plus the phone, the static
        // sessionId and the stored one.
        assertFalse(server.state().sessions.containsKey(session));
        assertFalse(server.push().registered("sj" + DRIVER_PHONE));
        assertTrue(visible(main) instanceof LoginFragment);
        assertEquals("", MainActivity.sessionId);
        assertEquals("", SharedPreferencesUtils.getStringValue(main, "sessionId", ""));
    }

    @Test
    public void aSessionEndedElsewhereStillLogsOut() throws Exception {
        loggedIn(DRIVER_PHONE);
        main = startMain();
        synchronized (server.lock()) {
            // All server sessions are dropped first, so the logout request finds none; the app
            // must still show the login page.
            server.state().sessions.clear();
        }
        logOut();
        assertTrue(visible(main) instanceof LoginFragment);
        assertEquals("", MainActivity.sessionId);
    }

    @Test
    public void theSwitchesSurviveReopening() throws Exception {
        main = mainOf(DRIVER_PHONE);
        SettingActivity settings = settings();
        // Voice starts off and dispatch on; after one tap on each and a single confirmation, both
        // flip.
        assertFalse(((SwitchButton) settings.findViewById(R.id.activity_settings_sb_yuyin)).isChecked());
        assertTrue(((SwitchButton) settings.findViewById(R.id.activity_settings_sb_paidan)).isChecked());
        settings.findViewById(R.id.activity_settings_sb_yuyin).performClick();
        settings.findViewById(R.id.activity_settings_sb_paidan).performClick();
        confirm();
        // Dispatch is stored on the server as 0 and in the preferences as the string "0".
        waitFor("the dispatch switch", () -> server.state().drivers.get(0).whetherAllowDispatch == 0
                && "0".equals(SharedPreferencesUtils.getStringValue(app, "whetherAllowDispatch", "")));
        settings.finish();
        // A new settings page must show voice on and dispatch off.
        settings = settings();
        assertTrue(((SwitchButton) settings.findViewById(R.id.activity_settings_sb_yuyin)).isChecked());
        assertFalse(((SwitchButton) settings.findViewById(R.id.activity_settings_sb_paidan)).isChecked());
    }

    @Test
    public void theDowngradeChoiceReachesTheStandIn() throws Exception {
        main = mainOf(DRIVER_PHONE);
        settings().findViewById(R.id.activity_settings_reduce_layout).performClick();
        ReduceCaridActivity reduce = opened(ReduceCaridActivity.class);
        SwitchButton economy = reduce.findViewById(R.id.reduce_carid_sb1);
        // The economy downgrade starts on; turning it off sets isCanReduce 0 and clears
        // canReceiveCarids.
        assertTrue(economy.isChecked());
        economy.performClick();
        waitFor("the downgrade off", () -> server.state().drivers.get(0).isCanReduce == 0);
        assertEquals("", server.state().drivers.get(0).canReceiveCarids);
        assertFalse(economy.isChecked());
    }
}
