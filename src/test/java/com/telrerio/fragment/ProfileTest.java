/*
 * Opens the profile page and the points page from the drawer of a logged-in driver (mainOf). It
 * checks their texts against the server's first driver, that driver's price rule and the points
 * records. texts(main) collects the strings on screen; the tests use it both for presence and for
 * the order of entries.
 */
package com.telrerio.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.telrerio.AppTest;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import server.State;

/** The profile page, the points page, both from the drawer. */
public class ProfileTest extends AppTest {

    @Test
    public void theProfileShowsTheStandInsDriverAndCallsTheService() throws Exception {
        MainActivity main = mainOf(DRIVER_PHONE);
        main.findViewById(R.id.main_drawer_userinfo).performClick();
        assertTrue(visible(main) instanceof UserInfoFragment);
        State.Driver d = server.state().drivers.get(0);
        State.PriceRule type = server.state().priceRule(d.car.carid);
        // The phone is expected masked as 138****0001; the car model and type come from the price
        // rule of the driver's car id.
        assertTrue(texts(main).containsAll(Arrays.asList(d.dNickName, "138****0001", type.carmodels, type.ctype,
                d.car.carnumber, "非自营")));
        main.findViewById(R.id.fragment_userinfo_lianxikefu).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        // Action and data are joined into one string so a failure shows both; the dial goes to the
        // first customer-service phone with ACTION_CALL.
        assertEquals(Intent.ACTION_CALL + " tel:" + server.state().gene.kefu.get(0).kfphone, call.getAction() + " " + call.getData());
        main.findViewById(R.id.fragment_userinfo_back).performClick();
        assertTrue(visible(main) instanceof MainFragment);
    }

    @Test
    public void thePointsPageListsTheStandInsRecords() throws Exception {
        MainActivity main = mainOf(DRIVER_PHONE);
        main.findViewById(R.id.main_drawer_jifen).performClick();
        assertTrue(visible(main) instanceof JifenFragment);
        ListView list = main.findViewById(R.id.fragment_jifen_listview);
        // The adapter only appears with the records' answer, so waiting for it waits for the
        // server. advance(100) then lets the rows be drawn before texts are collected.
        waitFor("the records", () -> list.getAdapter() != null);
        advance(100);
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("120.0", "服务投诉扣分", "-2积分", "注册奖励", "+100积分")));
        // Four rows in the adapter, while only two records are named in the checks above.
        assertEquals(4, list.getAdapter().getCount());
        // The title sits two entries before its points value in the collected texts. This ties
        // "-2积分" to the complaint deduction rather than just finding both somewhere.
        assertEquals("服务投诉扣分", texts.get(texts.indexOf("-2积分") - 2));
    }
}
