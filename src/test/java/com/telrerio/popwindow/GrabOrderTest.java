/*
 * Checks how orders from pushes and the socket reach the driver's home page. It covers grabbing
 * from the popup, the order-pool tab, a cancel push and a grab refused because another driver
 * already took the order. Tests that force an order's state do so under server.lock(), and every
 * check waits for the app's reaction before asserting.
 */
package com.telrerio.popwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telrerio.AppTest;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.fragment.INSERVFragment;
import com.telrerio.fragment.MainFragment;

import org.json.JSONObject;
import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** Grab a pushed order, the order pool, pushes reach the pages that handle them. */
public class GrabOrderTest extends AppTest {

    /**
     * Puts the first driver online (dsid 0) under the lock before the home page opens. Only the
     * tests that need the order popup use it; the pool and cancel tests open home directly.
     */
    private MainActivity onlineHome() {
        synchronized (server.lock()) {
            server.state().drivers.get(0).dsid = 0;
        }
        return homeOf(DRIVER_PHONE);
    }

    /**
     * Posts an order with fixed start and end points and returns its rideorderid.
     */
    private String order() throws Exception {
        return new JSONObject(call("POST", "standin/order?fromLat=36.0700&fromLon=120.3800"
                + "&toLat=36.0900&toLon=120.4100")).getString("rideorderid");
    }

    private View popup() {
        // The content of the latest popup window shown in the app, here the order offer.
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aPushedOrderIsOfferedAndGrabbed() throws Exception {
        MainActivity main = onlineHome();
        String id = order();
        waitFor("the order popup", () -> MainFragment.popwindow != null);
        // Four seconds of looper time pass between the offer showing and the tap on grab.
        advance(4000);
        popup().findViewById(R.id.grab_order_btn).performClick();
        waitFor("the grab's answer", () -> dialogWith(R.id.grab_success_btn) != null);
        // By the time the success dialog shows, the server has bound driver 1 to the order at
        // status 3.
        assertEquals(1, server.state().order(id).did);
        assertEquals(3, server.state().order(id).osid);
        dialogWith(R.id.grab_success_btn).findViewById(R.id.grab_success_btn).performClick();
        waitFor("the trip page", () -> visible(main) instanceof INSERVFragment);
        // The app keeps the grabbed order's id in the static MainActivity.rideorderid.
        assertEquals(id, MainActivity.rideorderid);
    }

    @Test
    public void thePoolListsOpenOrdersAndHearsOfNewOnesOnTheSocket() throws Exception {
        // This order exists before the app starts, so only the refresh below can list it.
        order();
        MainActivity main = homeOf(DRIVER_PHONE);
        ((TabLayout) main.findViewById(R.id.fragment_main_tab)).getTabAt(1).select();
        advance(500);
        RecyclerView pool = main.findViewById(R.id.fragment_receipe_lv);
        // Pulling the refresh layout 600 down triggers the list load.
        drag(main.findViewById(R.id.fragment_receipe_srl), 600);
        waitFor("the pool's orders", () -> pool.getAdapter().getItemCount() == 1);
        // This order comes while the pool is shown and must be added from the socket without
        // another pull.
        order();
        waitFor("the order from the socket", () -> pool.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aCancelPushRefreshesTheHomePage() throws Exception {
        String id = new JSONObject(call("POST", "standin/order?fromLat=36.07&fromLon=120.38&toLat=36.09&toLon=120.41"
                + "&ridisnow=1&plantime=" + (System.currentTimeMillis() + 86400000L))).getString("rideorderid");
        synchronized (server.lock()) {
            // The order is handed to driver 1 at osid 8 under the lock, which the badge wait below
            // counts as pending service.
            server.state().order(id).did = 1;
            server.state().order(id).osid = 8;
        }
        MainActivity main = homeOf(DRIVER_PHONE);
        View badge = main.findViewById(R.id.fragment_main_num);
        waitFor("the pending-service badge", () -> badge.getVisibility() == View.VISIBLE);
        call("POST", "standin/cancel?rideorderid=" + id);
        // The cancel must reach the app and make the home page refresh, hiding the badge.
        waitFor("the badge to go", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void anOrderAlreadyTakenIsRefused() throws Exception {
        onlineHome();
        String id = order();
        waitFor("the order popup", () -> MainFragment.popwindow != null);
        // Between the offer and the tap, driver 3 takes the order, so the grab meets an order
        // already taken.
        synchronized (server.lock()) {
            State.Order o = server.state().order(id);
            o.did = 3;
            o.osid = 3;
        }
        advance(4000);
        popup().findViewById(R.id.grab_order_btn).performClick();
        // String.valueOf turns a missing toast into "null" rather than failing; the refusal starts
        // with "手慢了".
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("手慢了"));
        assertEquals(3, server.state().order(id).did);
        // The popup reference is cleared once the grab is refused.
        assertNull(MainFragment.popwindow);
    }
}
