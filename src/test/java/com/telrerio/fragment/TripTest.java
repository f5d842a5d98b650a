/*
 * Runs an online driver through grabbing an order, the trip steps and the bill, checking the
 * server's order against the app. grabbed() puts the driver online under the server lock, posts an
 * order, grabs it from the popup and waits for the trip page. A route set in the
 * telrerio.location.route system property then feeds the device positions, and defaultPosition
 * clears it after every test. Each step waits until the server's status (osid()) and the page's
 * INSERVFragment.osid agree: 3 after the grab, then 11 and 5, and 9 once the bill is sent.
 */
package com.telrerio.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.Location;
import android.widget.EditText;
import android.widget.TextView;

import com.telrerio.AppTest;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import server.State;

/** Serving a trip, settling the fare, location and mileage, a dispatched order. */
public class TripTest extends AppTest {

    /** From the start position round two corners to the destination, the trip page's map locating too. */
    private static final double[][] ROUTE = {{36.0671, 120.3826}, {36.0771, 120.3826}, {36.0771, 120.3926},
            {36.0871, 120.3926}, {36.0871, 120.3826}};

    /**
     * The ride order id taken from the server's answer when the order is posted; osid() looks it
     * up.
     */
    private MainActivity main;
    private String id;

    @After
    public void defaultPosition() {
        // Without this, a route set by one test would keep driving the location in the next.
        System.clearProperty("telrerio.location.route");
    }

    /** The driver online at home grabs a passenger's order and is shown the trip page. */
    private void grabbed() throws Exception {
        grabbed("standin/order?fromLat=36.0671&fromLon=120.3826&toLat=36.0871&toLon=120.3826");
    }

    private void grabbed(String order) throws Exception {
        // The field is written under the server's lock because the server reads its state on other
        // threads. dsid 0 is the value these tests use to have the driver online.
        synchronized (server.lock()) {
            server.state().drivers.get(0).dsid = 0;
        }
        main = homeOf(DRIVER_PHONE);
        id = new JSONObject(call("POST", order)).getString("rideorderid");
        waitFor("the order popup", () -> MainFragment.popwindow != null);
        advance(4000);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.grab_order_btn).performClick();
        // The success dialog is looked up twice: once to wait for it, once to press its button.
        waitFor("the grab", () -> dialogWith(R.id.grab_success_btn) != null);
        dialogWith(R.id.grab_success_btn).findViewById(R.id.grab_success_btn).performClick();
        // A trip step is only tapped once the page shows status 3.
        waitFor("the trip page", () -> visible(main) instanceof INSERVFragment && INSERVFragment.osid == 3);
    }

    private int osid() {
        return server.state().order(id).osid;
    }

    @Test
    public void aTripIsServedAndSettledWithTheDrivenDistance() throws Exception {
        grabbed();
        tapTripButton(main);
        // The first tap moves the order to 11, the second to 5, each confirmed on both sides.
        waitFor("arrival", () -> osid() == 11 && INSERVFragment.osid == 11);
        tapTripButton(main);
        waitFor("the start of service", () -> osid() == 5 && INSERVFragment.osid == 5);
        advance(2500);
        StringBuilder route = new StringBuilder();
        float legs = 0;
        float[] metres = new float[1];
        // Builds "lat,lon;" for each point, trailing ';' included, and sums the leg lengths from
        // Location.distanceBetween in metres. A 0.01° step of latitude is about 1112 m, and a
        // 0.01° step of longitude here is about 899 m, so the four legs make about 4020 m.
        for (int i = 0; i < ROUTE.length; i++) {
            route.append(ROUTE[i][0]).append(',').append(ROUTE[i][1]).append(';');
            if (i > 0) {
                Location.distanceBetween(ROUTE[i - 1][0], ROUTE[i - 1][1], ROUTE[i][0], ROUTE[i][1], metres);
                legs += metres[0];
            }
        }
        System.setProperty("telrerio.location.route", route.toString());
        // Compared with ==, so the app's position must equal the route's values exactly. The
        // trailing ';' in this route is why the point is named here instead of being parsed.
        waitFor("the destination", () -> MainActivity.latitude == 36.0871 && MainActivity.longitude == 120.3826);
        advance(2500);
        tapTripButton(main);
        waitFor("the bill", () -> visible(main) instanceof BillFragment
                && ((TextView) main.findViewById(R.id.fragment_bill_income)).length() > 0);

        // legs is in metres and distanceTotal in km: 4020 / 1000 ≈ 4.02, within 0.01.
        assertEquals(legs / 1000, MainActivity.distanceTotal, 0.01);
        // The server's own driven distance for the order must agree within 0.02 km.
        assertEquals(MainActivity.distanceTotal, server.state().order(id).drivenKm(1, false), 0.02);
        // The fare shown is kept to compare with the income stored once the bill is sent.
        String shown = ((TextView) main.findViewById(R.id.fragment_bill_chefei)).getText().toString();

        main.findViewById(R.id.fragment_bill_btn).performClick();
        waitFor("the home page", () -> visible(main) instanceof MainFragment);
        State.Order o = server.state().order(id);
        assertEquals(9, o.osid);
        // The stored bill keeps the app's distance, and its driver income equals the fare that was
        // shown.
        assertEquals(MainActivity.distanceTotal, o.bill.distanceKM, 0.001);
        assertEquals(Double.parseDouble(shown), o.bill.driverFinalIncome, 0.001);
    }

    /** The trip of the grabbed order served to its bill, the device passing the given positions on board. */
    private void servedToTheBill(String route) throws Exception {
        // Taps twice, each time waiting until server and page agree on the next status, 11 then 5.
        for (int osid : new int[] {11, 5}) {
            tapTripButton(main);
            waitFor("osid " + osid, () -> osid() == osid && INSERVFragment.osid == osid);
        }
        advance(2500);
        System.setProperty("telrerio.location.route", route);
        // The last point is the text after the final ';', so this route must not end with ';'. For
        // example, "36.0671,120.3826;36.0871,120.3826" gives {"36.0871", "120.3826"}.
        String[] last = route.substring(route.lastIndexOf(';') + 1).split(",");
        waitFor("the last position", () -> MainActivity.latitude == Double.parseDouble(last[0])
                && MainActivity.longitude == Double.parseDouble(last[1]));
        advance(2500);
        tapTripButton(main);
        waitFor("the bill", () -> visible(main) instanceof BillFragment
                && ((TextView) main.findViewById(R.id.fragment_bill_income)).length() > 0);
    }

    @Test
    public void aFeeTypedFromItsDecimalPointIsAddedToTheFare() throws Exception {
        grabbed();
        servedToTheBill("36.0671,120.3826;36.0871,120.3826");
        EditText toll = main.findViewById(R.id.fragment_bill_guolufei);
        // Typing "." first and then appending "5" leaves ".5", which must be stored as a toll
        // share of 0.5.
        toll.setText(".");
        toll.append("5");
        main.findViewById(R.id.fragment_bill_btn).performClick();
        waitFor("the home page", () -> visible(main) instanceof MainFragment);
        assertEquals(0.5, server.state().order(id).bill.shareHighwayToll, 0.001);
    }

    @Test
    public void aTripIsSettledWhereTheDecimalSeparatorIsAComma() throws Exception {
        // The German locale formats decimals with a comma. The old default is restored in finally,
        // so later tests keep theirs even if this one fails.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            grabbed();
            servedToTheBill("36.0671,120.3826;36.0871,120.3826");
            main.findViewById(R.id.fragment_bill_btn).performClick();
            waitFor("the home page", () -> visible(main) instanceof MainFragment);
            assertEquals(9, server.state().order(id).osid);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aRentalBeyondItsPackageShowsBothSegmentsOnce() throws Exception {
        // An order with stid=4 and no destination. The route then runs 0.54° of latitude north,
        // about 60 km, enough to go past the package in the test's name.
        grabbed("standin/order?fromLat=36.0671&fromLon=120.3826&stid=4");
        servedToTheBill("36.0671,120.3826;36.6071,120.3826");
        // The second segment is filled in after the bill first shows, so it is awaited on its own.
        waitFor("the second segment", () -> ((TextView) main.findViewById(R.id.fragment_bill_paySecond)).length() > 0);
        double second = Double.parseDouble(((TextView) main.findViewById(R.id.fragment_bill_paySecond)).getText().toString());
        double shown = Double.parseDouble(((TextView) main.findViewById(R.id.fragment_bill_income)).getText().toString());
        // The total shown must equal the prepaid driver income plus the second segment once, not
        // with either counted twice.
        assertEquals(server.state().order(id).prepay.driverFinalIncome + second, shown, 0.01);
    }

    @Test
    public void aStepOutOfOrderIsRefused() throws Exception {
        grabbed();
        synchronized (server.lock()) {
            // The server's order is moved to 11 while the page still shows 3, so the next tap asks
            // for a step the server is already past.
            server.state().order(id).osid = 11;
        }
        tapTripButton(main);
        // Captured right after the tap; its closing marks the server's answer.
        Dialog waiting = ShadowDialog.getLatestDialog();
        waitFor("the answer", () -> !waiting.isShowing());
        assertEquals(11, osid());
        // Both sides keep their status: the server stays at 11 and the page at 3.
        assertEquals(3, INSERVFragment.osid);
    }

    @Test
    public void aDispatchedOrderOpensItsTripWhichRunsToTheBill() throws Exception {
        // Here the order exists before the driver is online, so it reaches the app only through
        // the push below.
        id = new JSONObject(call("POST", "standin/order?fromLat=36.0671&fromLon=120.3826&toLat=36.0871&toLon=120.3826"))
                .getString("rideorderid");
        synchronized (server.lock()) {
            server.state().drivers.get(0).dsid = 0;
        }
        main = homeOf(DRIVER_PHONE);
        // The push goes to the alias "sj" plus the phone, with key1=10, which the test expects to
        // open the dispatch popup.
        call("POST", "standin/push?alias=sj" + DRIVER_PHONE + "&key1=10&rideorderid=" + id);
        waitFor("the dispatch popup", () -> MainFragment.popwindow != null);
        // Unlike a grab, there is no four-second advance and no success dialog: the button leads
        // straight to the trip page.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.grab_order_btn).performClick();
        waitFor("the trip page", () -> visible(main) instanceof INSERVFragment && INSERVFragment.osid == 3);
        for (int osid : new int[] {11, 5}) {
            tapTripButton(main);
            waitFor("osid " + osid, () -> osid() == osid && INSERVFragment.osid == osid);
        }
        // No route is set in this test, so the bill is reached without a driven route.
        tapTripButton(main);
        waitFor("the bill", () -> visible(main) instanceof BillFragment);
    }
}
