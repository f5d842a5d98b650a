/*
 * Tests the security centre reached from the drawer: the one-key alarm, the alarm description page
 * and the privacy page. alarm() taps the call button, waits for a started activity and requires a
 * call to 110, after which the test reads the alarm the server recorded. When an order is assigned
 * to driver 1, the centre must first load the ride (checked through its private carNumber field)
 * before the alarm page shows ride info and the alarm carries that order's id.
 */
package com.telrerio.activity.securityCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.telrerio.AppTest;
import com.telrerio.driver.R;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;

import server.State;

/** Security centre: one-key alarm, alarm description, privacy-number protection. */
public class SecurityCenterTest extends AppTest {

    private SecurityCenterActivity center() throws Exception {
        mainOf(DRIVER_PHONE).findViewById(R.id.main_drawer_security).performClick();
        return opened(SecurityCenterActivity.class);
    }

    /**
     * Reads a private String field by reflection; a renamed field throws NoSuchFieldException and
     * a non-String field throws ClassCastException.
     */
    private static String field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(o);
    }

    private Intent alarm(SecurityCenterCallActivity call) {
        call.findViewById(R.id.security_center_call_callPhone).performClick();
        // peekNextStartedActivity leaves the intent queued, so polling here does not consume the
        // intent the next line takes.
        waitFor("the call", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:110", dial.getAction() + " " + dial.getData());
        return dial;
    }

    @Test
    public void theAlarmReachesTheStandInAndDials110() throws Exception {
        center().findViewById(R.id.activity_security_center_push).performClick();
        SecurityCenterCallActivity call = opened(SecurityCenterCallActivity.class);
        assertEquals(View.GONE, call.findViewById(R.id.security_center_call_rideInfoLayout).getVisibility());
        alarm(call);
        State.Alarm a = server.state().alarms.get(0);
        assertEquals(1, a.did);
        // With no ride the alarm has no order id, and it must have notified exactly the one seeded
        // contact number.
        assertNull(a.rideorderid);
        assertEquals(a.notified.toString(), "[13700000001]");
    }

    @Test
    public void duringARideTheAlarmNamesIt() throws Exception {
        // Creates an order on the server from pickup and drop-off coordinates; the JSON reply
        // gives its id.
        String id = new JSONObject(call("POST", "standin/order?fromLat=36.07&fromLon=120.38&toLat=36.09&toLon=120.41"))
                .getString("rideorderid");
        synchronized (server.lock()) {
            // The order is assigned to driver 1 and its osid set under the server lock, so the
            // centre sees a complete order when it loads.
            server.state().order(id).did = 1;
            server.state().order(id).osid = 3;
        }
        SecurityCenterActivity center = center();
        // waitFor's condition cannot throw checked exceptions, so reflection failures are rethrown
        // as AssertionError and fail the test at once instead of being retried.
        waitFor("the ride's info", () -> {
            try {
                return field(center, "carNumber") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        center.findViewById(R.id.activity_security_center_push).performClick();
        SecurityCenterCallActivity call = opened(SecurityCenterCallActivity.class);
        assertEquals(View.VISIBLE, call.findViewById(R.id.security_center_call_rideInfoLayout).getVisibility());
        alarm(call);
        assertEquals(id, server.state().alarms.get(0).rideorderid);
    }

    @Test
    public void theDescriptionAndPrivacyPagesOpen() throws Exception {
        SecurityCenterActivity center = center();
        center.findViewById(R.id.activity_security_center_protection).performClick();
        WebView privacy = opened(CenterProtectionActivity.class).findViewById(R.id.center_protection_webView);
        // Both pages load paths under the server's base address, so they follow whatever address
        // server.url() reports.
        assertEquals(server.url() + "carservice/zzsource/Privacy/", shadowOf(privacy).getLastLoadedUrl());
        center.findViewById(R.id.activity_security_center_push).performClick();
        opened(SecurityCenterCallActivity.class).findViewById(R.id.security_center_call_description).performClick();
        WebView description = opened(DescriptionActivity.class).findViewById(R.id.description_webView);
        assertEquals(server.url() + "carservice/driverAppH5/aqzn.html", shadowOf(description).getLastLoadedUrl());
    }
}
