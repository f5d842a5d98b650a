/*
 * Checks the reward campaigns opened from the drawer: three tabs each listing campaigns, a
 * campaign's detail with the driver's progress, and the list of rides counted toward it.
 * finishedRide creates an order through the server's standin/order path, then under the server
 * lock gives it to driver 1 with osid 6 and a service window of ten minutes ending now. Tests add
 * such rides, and extra campaigns, to the server state before login so the app's first requests
 * already see them. page takes a tab's list from the pager adapter's fragment for that index and
 * waits for laid-out rows; names reads each row's title.
 */
package com.telrerio.activity;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telrerio.AppTest;
import com.telrerio.activity.DriverActivity.DriverActiveDetailListActivity;
import com.telrerio.activity.DriverActivity.DriverDoingActivity;
import com.telrerio.activity.DriverActivity.DriverDoingDetailActivity;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.State;

/** The reward campaigns. */
public class DriverDoingTest extends AppTest {

    /**
     * Logs in through the kept session, starts the main screen past its welcome page and opens the
     * campaigns from the drawer item.
     */
    private DriverDoingActivity campaigns() throws Exception {
        loggedIn(DRIVER_PHONE);
        MainActivity main = startMain();
        main.findViewById(R.id.main_drawer_doing).performClick();
        return next(main, DriverDoingActivity.class);
    }

    /** The list of the tab's page. */
    private static RecyclerView page(DriverDoingActivity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.activity_driver_doing_vp);
        // The list is read from getItem's fragment view, which requires getItem to return the
        // fragment the pager attached; a new fragment would have no view yet.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        RecyclerView list = page.findViewById(R.id.fragment_doing_recyclerView);
        waitFor("tab " + tab + "'s campaigns", () -> list.getChildCount() > 0);
        return list;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.driver_doing_list_item_title)).getText().toString());
        }
        return names;
    }

    private void finishedRide() throws Exception {
        // The server answers with JSON holding the new order's rideorderid.
        String id = new JSONObject(call("POST", "standin/order?fromLat=36.07&fromLon=120.38&toLat=36.09&toLon=120.41"))
                .getString("rideorderid");
        synchronized (server.lock()) {
            State.Order o = server.state().order(id);
            o.did = 1;
            o.osid = 6;
            // Service starts 600000 ms (ten minutes) before it ends, and it ends at the current
            // time.
            o.ridefuwutime = System.currentTimeMillis() - 600000;
            o.rideendfuwutime = System.currentTimeMillis();
        }
    }

    @Test
    public void theTabsListCampaignsByStateAndTheDetailShowsProgress() throws Exception {
        finishedRide();
        finishedRide();
        DriverDoingActivity screen = campaigns();
        TabLayout tabs = screen.findViewById(R.id.activity_driver_doing_tab);
        // The screen opens on the middle tab, index 1.
        assertEquals(1, tabs.getSelectedTabPosition());
        String[] expected = {"舒适型周末奖", "本周冲单奖", "春节出车奖"};
        // Tabs are visited from the last to the first, and each must show exactly one campaign,
        // expected[tab].
        for (int tab = 2; tab >= 0; tab--) {
            tabs.getTabAt(tab).select();
            assertEquals(List.of(expected[tab]), names(page(screen, tab)));
        }

        tabs.getTabAt(1).select();
        page(screen, 1).getChildAt(0).performClick();
        DriverDoingDetailActivity detail = next(screen, DriverDoingDetailActivity.class);
        TextView done = detail.findViewById(R.id.driver_doing_detail_progress_wancheng);
        waitFor("the progress", () -> done.getText().length() > 0);
        // Two rides were added, so progress shows 2 and the counted-rides list holds 2 items.
        assertEquals("2", done.getText().toString());
        detail.findViewById(R.id.driver_doing_detail_progress_detail).performClick();
        DriverActiveDetailListActivity rides = next(detail, DriverActiveDetailListActivity.class);
        RecyclerView list = rides.findViewById(R.id.active_list_rv);
        waitFor("the counted rides", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aCampaignTheDriverIsNotPartOfShowsNoProgress() throws Exception {
        finishedRide();
        DriverDoingActivity screen = campaigns();
        ((TabLayout) screen.findViewById(R.id.activity_driver_doing_tab)).getTabAt(2).select();
        page(screen, 2).getChildAt(0).performClick();
        DriverDoingDetailActivity detail = next(screen, DriverDoingDetailActivity.class);
        waitFor("the campaign", () -> texts(detail).contains("春节出车奖"));
        assertEquals(View.GONE, detail.findViewById(R.id.driver_doing_detail_progress_wancheng_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.driver_doing_detail_progress_detail).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aCampaignNoticeOnTheHomePageOpensItsDetail() throws Exception {
        loggedIn(DRIVER_PHONE);
        MainActivity main = startMain();
        RecyclerView notices = main.findViewById(R.id.fragment_home_recyclerView);
        // A view holder exists only for a laid-out row; the 800dp-high screen from the Config
        // leaves room for row 1.
        waitFor("the home notices", () -> notices.findViewHolderForAdapterPosition(1) != null);
        notices.findViewHolderForAdapterPosition(1).itemView.performClick();
        DriverDoingDetailActivity detail = next(main, DriverDoingDetailActivity.class);
        waitFor("the campaign", () -> texts(detail).contains("本周冲单奖"));
    }

    /** Pulls the list up from its last row and waits for the rows past the first ten. */
    private static void pullUp(RecyclerView list, int count) {
        pullUp(list);
        // Adapter items are compared, so the wait ends once the next page is appended, whatever is
        // on screen.
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
    }

    @Test
    public void pullingUpAddsTheCampaignsAndRidesPastTheFirstTen() throws Exception {
        // Ten campaigns copy the second seeded one's end date, start 1 to 10 earlier and take
        // activeid 21 to 30; the running tab then has 11, one past a page of ten.
        State.Campaign week = server.state().campaigns.get(1);
        for (int i = 1; i <= 10; i++) {
            State.Campaign c = new State.Campaign();
            c.activeid = String.valueOf(20 + i);
            c.activename = "活动" + i;
            c.startdate = week.startdate - i;
            c.enddate = week.enddate;
            server.state().campaigns.add(c);
        }
        // Eleven rides, so the counted-rides list also needs a second page to reach 11.
        for (int i = 0; i < 11; i++) {
            finishedRide();
        }
        DriverDoingActivity screen = campaigns();
        RecyclerView running = page(screen, 1);
        pullUp(running, 11);
        // Back at the top, the first row must still be the week campaign, whose rides are opened
        // next.
        running.scrollToPosition(0);
        advance(100);
        assertEquals("本周冲单奖", names(running).get(0));

        running.getChildAt(0).performClick();
        DriverDoingDetailActivity detail = next(screen, DriverDoingDetailActivity.class);
        TextView done = detail.findViewById(R.id.driver_doing_detail_progress_wancheng);
        waitFor("the progress", () -> done.getText().length() > 0);
        detail.findViewById(R.id.driver_doing_detail_progress_detail).performClick();
        RecyclerView rides = next(detail, DriverActiveDetailListActivity.class).findViewById(R.id.active_list_rv);
        waitFor("the first rides", () -> rides.getAdapter() != null);
        pullUp(rides, 11);
    }
}
