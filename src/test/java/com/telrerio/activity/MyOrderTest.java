/*
 * Tests the driver's order list and the order detail against the test server, with orders seeded
 * through ride before the list is opened. ride creates an order over the server's HTTP API. Then,
 * under the server lock, it assigns the order to a driver and a state code, and for codes 9 and 6
 * it adds a bill and service times. myOrders logs in and opens the list from the home page,
 * keeping the home activity so that resumed trips can be checked there. row selects a tab and
 * waits until that tab's list is bound and laid out with the expected count. Two tests swap the
 * static Retrofit or the default locale and restore them in finally blocks.
 */
package com.telrerio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.telrerio.AppTest;
import com.telrerio.activity.DriverClassroom.DriverClassH5Activity;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.fragment.INSERVFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import server.State;

/** My orders (tabs by state, month picker, resume an unfinished one), order detail. */
public class MyOrderTest extends AppTest {

    /**
     * The list view ids in tab order, so LISTS[tab] is the list shown by the tab at that index.
     */
    private static final int[] LISTS = {R.id.fragment_order_unfinished_lv, R.id.fragment_order_unpay_lv,
            R.id.fragment_order_completed_lv, R.id.fragment_order_canceled_lv};

    /** A ride of the driver did in state osid, billed 30 (his share 24, 12 of it for 5 km) once over. */
    private String ride(int did, int osid) throws Exception {
        // The server answers with JSON holding the new order's rideorderid; the from and to names
        // carry the state code so rows can be told apart, e.g. A6 and B6.
        String id = new JSONObject(call("POST", "standin/order?fromLat=36.07&fromLon=120.38&toLat=36.09&toLon=120.41"
                + "&from=A" + osid + "&to=B" + osid)).getString("rideorderid");
        synchronized (server.lock()) {
            State.Order o = server.state().order(id);
            o.did = did;
            o.osid = osid;
            // Only codes 9 and 6 get a bill, and these tests expect 9 under the unpaid tab and 6
            // under the completed tab; the service span is ten minutes, 600000 ms before now.
            if (osid == 9 || osid == 6) {
                o.bill = new State.Payment();
                o.bill.factprice = 30;
                o.bill.driverFinalIncome = 24;
                o.bill.distancePrice = 12;
                o.bill.distanceKM = 5;
                o.ridefuwutime = System.currentTimeMillis() - 600000;
                o.rideendfuwutime = System.currentTimeMillis();
            }
        }
        return id;
    }

    private MainActivity main;

    private MyOrderActivity myOrders() throws Exception {
        loggedIn(DRIVER_PHONE);
        main = startMain();
        main.findViewById(R.id.fragment_home_wwcdd).performClick();
        return opened(MyOrderActivity.class);
    }

    /** The tab's first row once its list shows n rows. */
    private View row(MyOrderActivity orders, int tab, int n) {
        ((TabLayout) orders.findViewById(R.id.activity_myorder_tab)).getTabAt(tab).select();
        // Both the adapter's count and the laid-out child count must equal n, because data can be
        // bound before its rows are laid out; a tab's list may not exist until the tab is first
        // shown.
        waitFor("tab " + tab + " with " + n + " rows", () -> {
            RecyclerView list = orders.findViewById(LISTS[tab]);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == n
                    && list.getChildCount() == n;
        });
        return ((RecyclerView) orders.findViewById(LISTS[tab])).getChildAt(0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabsListTheDriversOrdersByState() throws Exception {
        // Codes 3, 9, 6, 6 and 2 of driver 1 give one unfinished, one unpaid, two completed and
        // one canceled row; the order of driver 3 must not show in any tab.
        ride(1, 3);
        ride(1, 9);
        ride(1, 6);
        ride(1, 6);
        ride(1, 2);
        ride(3, 6);
        MyOrderActivity orders = myOrders();
        View unfinished = row(orders, 0, 1);
        assertEquals("服务中", text(unfinished, R.id.myorder_item_status));
        assertEquals("改派", text(unfinished, R.id.myorder_item_reassign));
        View unpaid = row(orders, 1, 1);
        assertEquals("未付款", text(unpaid, R.id.myorder_item_status));
        // The unpaid row shows the driver's share of 24, not the fare of 30.
        assertEquals("24.0", text(unpaid, R.id.myorder_item_price));
        assertEquals("已完成", text(row(orders, 2, 2), R.id.myorder_item_status));
        assertEquals("已取消", text(row(orders, 3, 1), R.id.myorder_item_status));
    }

    @Test
    public void anUnfinishedOrderResumesTheTrip() throws Exception {
        String id = ride(1, 3);
        MyOrderActivity orders = myOrders();
        // Tapping an unfinished order closes the list, and the home activity shows the trip for
        // that order id.
        row(orders, 0, 1).performClick();
        assertTrue(orders.isFinishing());
        waitFor("the trip page", () -> visible(main) instanceof INSERVFragment);
        assertEquals(id, MainActivity.rideorderid);
    }

    @Test
    public void aReservationWhoseSetOutCheckFailsCanStillSetOut() throws Exception {
        String id = ride(1, 8);
        // MainActivity.retrofit is static and shared by every test, so the original is kept and
        // restored in the finally block.
        Retrofit given = MainActivity.retrofit;
        AtomicBoolean failed = new AtomicBoolean();
        MainActivity.retrofit = given.newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            // Only the pre-set-out check fails, with an IOException; every other request passes
            // through, and the order must still reach state 3 after the trip button is tapped.
            if (chain.request().url().encodedPath().endsWith("driverGoToServicePlaceBefore.ssm")) {
                failed.set(true);
                throw new IOException("no network");
            }
            return chain.proceed(chain.request());
        }).build()).build();
        try {
            MyOrderActivity orders = myOrders();
            row(orders, 0, 1).performClick();
            waitFor("the failed check", failed::get);
            tapTripButton(main);
            waitFor("setting out", () -> server.state().order(id).osid == 3);
        } finally {
            MainActivity.retrofit = given;
        }
    }

    @Test
    public void theMonthPickerListsThatMonthsOrders() throws Exception {
        ride(1, 6);
        String older = ride(1, 6);
        Calendar december = Calendar.getInstance();
        // Mid December of last year, so this order falls outside the current month whatever
        // today's date is.
        december.set(december.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 15);
        synchronized (server.lock()) {
            server.state().order(older).rideplantime = december.getTimeInMillis();
            server.state().order(older).ridechufadi = "十二月";
        }
        MyOrderActivity orders = myOrders();
        // Waiting for both completed rows ensures the list has loaded before the picker narrows it
        // to one month.
        row(orders, 2, 2);
        orders.findViewById(R.id.activity_myorder_title).performClick();
        advance(500);
        View years = orders.findViewById(R.id.wv1);
        // The tap on the lower part of the year wheel is expected to pick last year, as the title
        // check below shows; the 500 ms advances let the picker and the wheel settle.
        tapAt(years, years.getHeight() * 0.7f);
        advance(500);
        orders.findViewById(R.id.activity_myorder_picker_ok).performClick();
        assertEquals("我的订单  " + december.get(Calendar.YEAR) + "年12月", text(orders.getWindow().getDecorView(),
                R.id.activity_myorder_title));
        RecyclerView completed = orders.findViewById(R.id.fragment_order_completed_lv);
        waitFor("December's order alone", () -> completed.getChildCount() == 1
                && "十二月".equals(text(completed.getChildAt(0), R.id.myorder_item_start)));
    }

    @Test
    public void theIncomeShowsWhereTheDecimalSeparatorIsAComma() throws Exception {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, yet the price must still read 24.0; the
        // old default is restored so later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            ride(1, 9);
            assertEquals("24.0", text(row(myOrders(), 1, 1), R.id.myorder_item_price));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aCompletedOrderWithoutABillOpensItsDetail() throws Exception {
        String id = ride(1, 6);
        synchronized (server.lock()) {
            // With the bill removed, a completed order must still open its detail, with its id
            // passed as the Rideorderid extra.
            server.state().order(id).bill = null;
        }
        MyOrderActivity orders = myOrders();
        row(orders, 2, 1).performClick();
        assertEquals(id, opened(OrderContentActivity.class).getIntent().getStringExtra("Rideorderid"));
    }

    @Test
    public void aCompletedOrderShowsTheFareBreakdownAndItsPricingRules() throws Exception {
        String id = ride(1, 6);
        MyOrderActivity orders = myOrders();
        row(orders, 2, 1).performClick();
        OrderContentActivity detail = opened(OrderContentActivity.class);
        // The detail shows the driver's share with two decimals, 24.00, where the list shows 24.0.
        waitFor("the fare", () -> texts(detail).contains("24.00元"));
        assertTrue(texts(detail).contains("里程费用 (5.00 公里)"));
        assertTrue(texts(detail).contains("10.20元"));
        assertEquals("已完成", text(detail.getWindow().getDecorView(), R.id.order_status));
        assertEquals("实时用车—舒适型", text(detail.getWindow().getDecorView(), R.id.order_type));
        // The button that reminds the passenger to pay is hidden for a completed order.
        assertFalse(detail.findViewById(R.id.order_notice_passenger).isShown());
        detail.findViewById(R.id.travel_jijiaguize).performClick();
        DriverClassH5Activity rules = opened(DriverClassH5Activity.class);
        WebView page = rules.findViewById(R.id.driver_class_h5);
        String url = shadowOf(page).getLastLoadedUrl();
        // The pricing-rules page must load driverbilling.html with this order's id.
        assertTrue(url.contains("driverbilling.html?") && url.contains("rideorderid=" + id));
        State.PriceRule rule = server.state().priceRule(server.state().order(id).carid);
        // The page is fetched from the server by the part of the URL after the base URL, and must
        // show the car type, models and distance price of the price rule for the order's car.
        String html = call("GET", url.substring(server.url().length()));
        assertTrue(html.contains(rule.ctype + " " + rule.carmodels) && html.contains("里程费 " + rule.distancePrice + " 元/公里"));
    }

    @Test
    public void theReminderToPayReachesThePassengerOnceInFiveMinutes() throws Exception {
        ride(1, 9);
        MyOrderActivity orders = myOrders();
        row(orders, 1, 1).performClick();
        OrderContentActivity detail = opened(OrderContentActivity.class);
        waitFor("the remind button", () -> texts(detail).contains("提醒乘客付款"));
        View remind = detail.findViewById(R.id.order_notice_passenger);
        remind.performClick();
        waitFor("the reminder", () -> "已提醒乘客支付".equals(ShadowToast.getTextOfLatestToast()));
        // One reminder is recorded; a second tap within five minutes is refused with a toast and
        // records nothing more.
        assertEquals(1, server.state().payReminders.size());
        remind.performClick();
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast().startsWith("已提醒过乘客"));
        assertEquals(1, server.state().payReminders.size());
    }
}
