package com.telrerio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.telrerio.AppTest;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** The receipt-order setting. */
public class ReceiptOrderSettingTest extends AppTest {

    /**
     * Home page that open starts from; each test sets it after logging in.
     */
    private MainActivity main;

    private ReceiptOrderSettingActivity open() {
        main.findViewById(R.id.fragment_home_jdsz).performClick();
        ReceiptOrderSettingActivity screen = next(main, ReceiptOrderSettingActivity.class);
        // The loading dialog going away marks the driver's settings as loaded.
        waitFor("the driver's settings", () -> dialogWith(R.id.dialog_of_waitting_content) == null);
        return screen;
    }

    private static int icon(ReceiptOrderSettingActivity screen, int id) {
        // Compares drawables by resource id, telling icon_selected from icon_unselect.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable())
                .getCreatedFromResId();
    }

    @Test
    public void eachSwitchChangesTheSettingAndAReopenedScreenShowsIt() throws Exception {
        loggedIn(DRIVER_PHONE);
        main = startMain();
        ReceiptOrderSettingActivity screen = open();
        SwitchButton dispatch = screen.findViewById(R.id.receipt_order_setting_sb_paidan);
        SwitchButton shunlu = screen.findViewById(R.id.receipt_order_setting_sb_shunlu);
        // The seeded driver starts with both switches on and the second car type selected.
        assertTrue(dispatch.isChecked());
        assertTrue(shunlu.isChecked());
        assertEquals(R.drawable.icon_selected, icon(screen, R.id.receipt_order_setting_select2));
        // d is the server's live record, so the checks below see what the screen's requests
        // changed.
        State.Driver d = server.state().driver(1);

        dispatch.performClick();
        // Each tap waits for its own success toast before the next one.
        waitFor("dispatch off", () -> "已关闭接受派单".equals(ShadowToast.getTextOfLatestToast()));
        shunlu.performClick();
        waitFor("顺路单 off", () -> "顺路单关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.receipt_order_setting_select_layout2).performClick();
        waitFor("优至型 off", () -> "已关闭接优至型订单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, d.whetherAllowDispatch);
        assertEquals(0, d.isshunlu);
        // Switching off the second car type empties canReceiveCarids.
        assertEquals("", d.canReceiveCarids);

        screen.finish();
        // A fresh screen loads from the server again, so it must show all three settings off.
        screen = open();
        assertFalse(((SwitchButton) screen.findViewById(R.id.receipt_order_setting_sb_paidan)).isChecked());
        assertFalse(((SwitchButton) screen.findViewById(R.id.receipt_order_setting_sb_shunlu)).isChecked());
        assertEquals(R.drawable.icon_unselect, icon(screen, R.id.receipt_order_setting_select2));
    }

    @Test
    public void theLowerCarTypesOfferedFollowTheDriversCar() throws Exception {
        State.Driver d = server.state().driver(1);
        // The car and allowed types are set before login so the first load sees carid 2 and
        // nothing allowed.
        d.car.carid = 2;
        d.canReceiveCarids = "";
        loggedIn(DRIVER_PHONE);
        main = startMain();
        ReceiptOrderSettingActivity screen = open();
        // With carid 2 the first offered lower type is 舒适型, and choosing it stores "1".
        assertEquals("舒适型", ((TextView) screen.findViewById(R.id.receipt_order_setting_carModel1)).getText().toString());
        screen.findViewById(R.id.receipt_order_setting_select_layout1).performClick();
        waitFor("舒适型 on", () -> "已开启接舒适型订单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", d.canReceiveCarids);
        assertEquals(R.drawable.icon_selected, icon(screen, R.id.receipt_order_setting_select1));

        screen.finish();
        // With carid 0 the reopened screen hides the whole lower-type section.
        d.car.carid = 0;
        screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.receipt_order_setting_select_layout).getVisibility());
    }
}
