/*
 * Shows orders in four tabbed child fragments (unfinished, unpaid, completed, canceled), with a
 * collapsible year/month picker that sets the time range they use. onCreateView wires the views
 * first. It then builds the picker, which fills the static start_time and end_time from the
 * default selection. Last it builds the pager, which hands those times to two of the children.
 * Each later confirm recomputes the range and pushes it to all four children through setTime,
 * gated by state. The public getters route a key string to the matching child and return its
 * current value.
 */
package com.telrerio.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.telrerio.WheelView;
import com.telrerio.adapter.MainPagerAdapter;
import com.telrerio.driver.R;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyOrderFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = MyOrderFragment.class.getSimpleName();
    private TabLayout myorder_tab;
    private ViewPager myorder_vp;
    private ArrayList<Fragment> fragments;
    private CardView myorder_picker;
    private WheelView wheelView1;
    private WheelView wheelView2;
    private TextView myorder_title;
    /**
     * Static so the range is shared beyond this instance. Only getSelectDate writes these two
     * fields, as a "year-month-1 00:00:00" start and the first of the next month as the end.
     */
    public static String start_time;
    public static String end_time;
    private OrderUnfinishedFragment unfinishedFragment;
    private OrderUnpayFragment unpayFragment;
    private OrderCompletedFragment completedFragment;
    private OrderCanceledFragment canceledFragment;
    /**
     * Stays 0 until initViewPager sets it to 2. getSelectDate only pushes the range to the
     * children when it is 2, since before that the child fields are null.
     */
    private int state = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        // Order matters: initPicker needs the wheels and title found here and fills
        // start_time/end_time, which initViewPager then passes to the child fragments.
        initView(view);
        initPicker();
        initViewPager();
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.fragment_myorder_back).setOnClickListener(this);
        view.findViewById(R.id.fragment_myorder_picker_cancel).setOnClickListener(this);
        view.findViewById(R.id.fragment_myorder_picker_ok).setOnClickListener(this);
        myorder_title = (TextView) view.findViewById(R.id.fragment_myorder_title);
        myorder_title.setOnClickListener(this);
        myorder_tab = (TabLayout) view.findViewById(R.id.fragment_myorder_tab);
        myorder_vp = (ViewPager) view.findViewById(R.id.fragment_myorder_vp);
        myorder_picker = (CardView) view.findViewById(R.id.fragment_myorder_picker);
        wheelView1 = (WheelView) view.findViewById(R.id.wv1);
        wheelView2 = (WheelView) view.findViewById(R.id.wv2);



    }

    private void initViewPager() {
        state = 2;
        fragments = new ArrayList<>();
        // Only the unfinished and completed tabs receive the current range at creation. The other
        // two get it only through updateArguments on a later confirm.
        unfinishedFragment = OrderUnfinishedFragment.newInstance(start_time, end_time);
        unpayFragment = new OrderUnpayFragment();
        completedFragment = OrderCompletedFragment.newInstance(start_time, end_time);
        canceledFragment = new OrderCanceledFragment();
        fragments.add(unfinishedFragment);
        fragments.add(unpayFragment);
        fragments.add(completedFragment);
        fragments.add(canceledFragment);


        // Keeps one page on each side of the current one alive, so of the four tabs at most three
        // are held at once.
        myorder_vp.setOffscreenPageLimit(1);
        myorder_vp.setCurrentItem(0);

        // Tab titles come from the titles_order array and are matched by position to the fragments
        // in the order they were added above.
        MainPagerAdapter adapter = new MainPagerAdapter(getFragmentManager(), fragments, getResources().getStringArray(R.array.titles_order));
        myorder_vp.setAdapter(adapter);
        myorder_tab.setupWithViewPager(myorder_vp);
        myorder_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                myorder_vp.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_myorder_back:
                EventBus.getDefault().post(new MessageEvent("back"));
                break;
            // Cancel only hides the panel. The wheels keep whatever was scrolled to, and the title
            // and range are not recomputed.
            case R.id.fragment_myorder_picker_cancel:
                showPicker();
                break;
            // Confirm recomputes the title and range from the wheels before the panel closes.
            case R.id.fragment_myorder_picker_ok:
                getSelectDate();
                showPicker();
                break;
            case R.id.fragment_myorder_title:
                showPicker();
                break;

        }
    }

    /**
     * Returns the canceled tab's value only for the key "myOrder_canceled"; any other key is
     * returned as given. A null key throws NullPointerException from the String switch, as do the
     * other getters below.
     */
    public String getOsid(String osid) {
        switch (osid) {
            case "myOrder_canceled":
                osid = canceledFragment.getOsid();
                break;
        }
        return osid;
    }

    public String getStid(String stid) {
        switch (stid) {
            case "myOrder_canceled":
                stid = canceledFragment.getStid();
                break;
        }
        return stid;
    }

    public String getTime(String time) {
        switch (time) {
            case "myOrder_canceled":
                time = canceledFragment.getTime();
                break;
        }
        return time;
    }

    /**
     * Handles two keys: "myOrder_completed" reads from the completed tab and "myOrder_canceled"
     * from the canceled tab.
     */
    public String getRidechufadi(String ridechufadi) {
        switch (ridechufadi) {
            case "myOrder_completed":
                ridechufadi = completedFragment.getRidechufadi();
                break;
            case "myOrder_canceled":
                ridechufadi = canceledFragment.getRidechufadi();
                break;
        }
        return ridechufadi;
    }

    public String getRidemudidi(String ridemudidi) {
        switch (ridemudidi) {
            case "myOrder_completed":
                ridemudidi = completedFragment.getRidemudidi();
                break;
            case "myOrder_canceled":
                ridemudidi = canceledFragment.getRidemudidi();
                break;
        }
        return ridemudidi;
    }

    public String getUsName(String usName) {
        switch (usName) {
            case "myOrder_canceled":
                usName = canceledFragment.getUsName();
                break;
        }
        return usName;
    }

    public String getUsPortrait(String usPortrait) {
        switch (usPortrait) {
            case "myOrder_canceled":
                usPortrait = canceledFragment.getUsPortrait();
                break;
        }
        return usPortrait;
    }

    /**
     * Uses its own keys: "myOrder_information" reads the completed tab and "unpay_information"
     * reads the unpaid tab.
     */
    public String getRideorderid(String rideorderid) {
        switch (rideorderid) {
            case "myOrder_information":
                rideorderid = completedFragment.getRideorderid();
                break;
            case "unpay_information":
                rideorderid = unpayFragment.getRideorderid();
                break;

        }
        return rideorderid;
    }
    /**
     * Delegates to the unfinished tab, so it needs initViewPager to have run first.
     */
    public double getPayFirst(){
        return unfinishedFragment.getPayFirst();
    }
    public double getDriverFinalIncome(){
        return unfinishedFragment.getDriverFinalIncome();
    }

    private void initPicker() {
        Integer year = Integer.valueOf(DateUtils.getTodayYear());
        Integer month = Integer.valueOf(DateUtils.getTodayMonth());
        List list_year = new ArrayList<>();
        List list_month_normal = new ArrayList<>();
        List list_month_now = new ArrayList<>();

        // Years run newest first, current year and the two before it, so index 0 is always the
        // current year.
        for (int i = 0; i < 3; i++) {
            list_year.add(String.valueOf(year - i));
        }
        for (int i = 12; i > 0; i--) {
            list_month_normal.add(i + "月");
        }
        // Months of the current year only up to today's month. For example, in month 5 this gives
        // 5月, 4月, 3月, 2月, 1月.
        for (int i = month; i > 0; i--) {
            list_month_now.add(i + "月");
        }
        Log.e(TAG, "initView: " + list_year + list_month_normal);
        wheelView1.setItems(list_year, 0);
        wheelView2.setItems(list_month_now, 0);

        wheelView1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                // Index 0 is the current year, so months after today's are left out; a past year
                // shows all twelve. Either way the month wheel resets to its first item, the
                // latest month.
                if (index == 0) {
                    wheelView2.setItems(list_month_now, 0);
                } else {
                    wheelView2.setItems(list_month_normal, 0);
                }
            }
        });

        // Runs while state is still 0, so it only sets the title and start_time/end_time for the
        // latest month of the current year, ready for initViewPager.
        String selectDate = getSelectDate();
        myorder_title.setText(selectDate);

    }

    private String getSelectDate() {
        // Month items look like "3月"; getMonth keeps only the digits to get 3.
        int year = Integer.parseInt(wheelView1.getSelectedItem());
        String month = wheelView2.getSelectedItem();
        String date = "我的订单  " + year + "年" + month;
        myorder_title.setText(date);
        Log.e(TAG, "SelectDate" + year + "年" + month);
        int monthNum = getMonth(month);
        start_time = year + "-" + monthNum + "-" + 1 + " " + "00:00:00";
        // The end is the first day of the next month, with the year rolled over for December.
        // "12月" in year Y gives start Y-12-1 00:00:00 and end (Y+1)-1-1 00:00:00. "3月" gives end
        // Y-4-1. Month numbers are not zero-padded.
        end_time = (12 == monthNum ? (year + 1) + "-" + 1 : year + "-" + (monthNum + 1)) + "-" + 1 + " " + "00:00:00";
        Log.e(TAG, "start_time: " + start_time);
        Log.e(TAG, "end_time: " + end_time);

        if (2 == state) {
            setTime();
        }
        return date;
    }

    private void setTime() {
        unfinishedFragment.updateArguments(start_time, end_time);
        unpayFragment.updateArguments(start_time, end_time);
        completedFragment.updateArguments(start_time, end_time);
        canceledFragment.updateArguments(start_time, end_time);
    }

    /**
     * Keeps only the characters '0' to '9', so "11月" yields 11. Text with no digits leaves an
     * empty string, and parseInt then throws NumberFormatException.
     */
    private int getMonth(String month) {
        String date = "";
        for (int i = 0; i < month.length(); i++) {
            char ch = month.charAt(i);
            if (ch >= '0' && ch <= '9') {
                date = date + month.charAt(i);
            }
        }
        return Integer.parseInt(date);
    }


    private void showPicker() {
        // This local holds the panel's visibility and hides the field of the same name. INVISIBLE
        // matches neither branch, so nothing happens in that case.
        int state = myorder_picker.getVisibility();
        Log.e(TAG, "getState: ================" + state);
        if (View.GONE == state) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.actionsheet_dialog_in_top);
            Drawable drawable = getResources().getDrawable(R.mipmap.shang);
            // setBounds is required because setCompoundDrawables draws with the bounds already set
            // on the drawable.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            myorder_title.setCompoundDrawables(null, null, drawable, null);
            myorder_picker.startAnimation(animation);
            myorder_picker.setVisibility(View.VISIBLE);
        } else if (View.VISIBLE == state) {
            // Closing reverses the opening branch: slide out toward the top, swap the title's
            // right icon to xia, then hide the panel.
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.actionsheet_dialog_out_top);
            Drawable drawable = getResources().getDrawable(R.mipmap.xia);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            myorder_title.setCompoundDrawables(null, null, drawable, null);
            myorder_picker.startAnimation(animation);
            myorder_picker.setVisibility(View.GONE);
        }
    }
}
