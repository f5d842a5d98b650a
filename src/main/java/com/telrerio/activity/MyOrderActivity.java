/*
 * Shows orders in four tabbed pages (unfinished, unpaid, completed, canceled) and lets the user
 * pick a year and month whose bounds are pushed to every page. Tapping the title builds the two
 * wheel pickers on first use and toggles the picker card. Confirming recomputes the static
 * start_time and end_time strings and hands them to each fragment through updateArguments. The
 * completed and canceled fragments sit in static fields so the static getters can read order
 * details from them by string key, and onDestroy clears those references.
 */
package com.telrerio.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.telrerio.WheelView;
import com.telrerio.activity.Reassign.ReassignListActivity;
import com.telrerio.adapter.MainPagerAdapter;
import com.telrerio.driver.R;
import com.telrerio.fragment.MyOrderFragment;
import com.telrerio.fragment.OrderCanceledFragment;
import com.telrerio.fragment.OrderCompletedFragment;
import com.telrerio.fragment.OrderUnfinishedFragment;
import com.telrerio.fragment.OrderUnpayFragment;
import com.telrerio.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单页面
 */

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The tag is taken from MyOrderFragment, not from this class, so log lines appear under that
     * fragment's name.
     */
    private static final String TAG = MyOrderFragment.class.getSimpleName();
    //Fragment（内容）
    private OrderUnfinishedFragment unfinishedFragment;
    private OrderUnpayFragment unpayFragment;
    /**
     * Static so the static getters below can reach it without an instance; assigned in
     * initViewPager and set to null in onDestroy.
     */
    private static OrderCompletedFragment completedFragment;
    private static OrderCanceledFragment canceledFragment;
    private ArrayList<Fragment> fragments;

    //自定义控件
    private TabLayout myorder_tab;
    private ViewPager myorder_vp;
    private TextView myorder_title;
    private CardView myorder_picker;
    private WheelView wheelView1;//选择年、月 的控件
    private WheelView wheelView2;
    /**
     * Public static bounds of the chosen month, formatted "year-month-1 00:00:00" with no zero
     * padding; in this class only getSelectDate writes them.
     */
    public static String start_time;
    public static String end_time;
    /**
     * Set to 2 once initViewPager has built the fragments; getSelectDate pushes new times to the
     * pages only when it equals 2.
     */
    private int state = 0;
    private MainPagerAdapter myPagerAdapter;
    /**
     * Guards initPicker so the wheels are filled and their listener attached on the first title
     * tap only.
     */
    private boolean pickerInited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // initView must run first because initViewPager uses myorder_vp and myorder_tab, which are
        // found there.
        initView();
        initViewPager();
    }

    private void initView() {
        //监听器
        findViewById(R.id.activity_myorder_back).setOnClickListener(this);
        findViewById(R.id.activity_myorder_picker_cancel).setOnClickListener(this);
        findViewById(R.id.activity_myorder_picker_ok).setOnClickListener(this);
        findViewById(R.id.activity_myorder_reassign).setOnClickListener(this);
        myorder_title = (TextView) findViewById(R.id.activity_myorder_title);
        myorder_title.setOnClickListener(this);
        myorder_tab = (TabLayout) findViewById(R.id.activity_myorder_tab);
        myorder_vp = (ViewPager) findViewById(R.id.activity_myorder_vp);
        myorder_picker = (CardView) findViewById(R.id.activity_myorder_picker);
        wheelView1 = (WheelView) findViewById(R.id.wv1);
        wheelView2 = (WheelView) findViewById(R.id.wv2);
    }

    /**
     * viewpager 初始化
     */
    private void initViewPager() {
        state = 2;
        fragments = new ArrayList<>();
        unfinishedFragment = OrderUnfinishedFragment.newInstance("", "");//未完成
        unpayFragment = OrderUnpayFragment.newInstance("", "");//待支付
        completedFragment = OrderCompletedFragment.newInstance("", "");//已完成
        canceledFragment = OrderCanceledFragment.newInstance("", "");//已取消
        fragments.add(unfinishedFragment);
        fragments.add(unpayFragment);
        fragments.add(completedFragment);
        fragments.add(canceledFragment);
        // Keeps only the current page and its direct neighbours instantiated, so with four pages
        // at most three exist at once.
        myorder_vp.setOffscreenPageLimit(1);
        myorder_vp.setCurrentItem(0);//初始化显示条目

        //创建适配器
        myPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments,
                getResources().getStringArray(R.array.titles_order));

        // Tab titles come from the titles_order array, which has to line up with the four
        // fragments in the order they were added above.
        myorder_vp.setAdapter(myPagerAdapter);
        myorder_tab.setupWithViewPager(myorder_vp);

        // Selecting a tab scrolls the pager to the same position with animation.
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
        // The title, cancel and OK buttons all end in showPicker, which toggles the card: the
        // title opens or closes it, cancel toggles it without applying anything, and OK applies
        // the wheels' selection first.
        switch (v.getId()) {
            case R.id.activity_myorder_back:
                finish();
                break;
            case R.id.activity_myorder_reassign:
                Intent intent = new Intent(MyOrderActivity.this, ReassignListActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_myorder_title:
                // On the first tap initPicker also applies the default month to every page before
                // the card opens.
                if (!pickerInited) {
                    pickerInited = true;
                    initPicker();
                }
                showPicker();
                break;
            case R.id.activity_myorder_picker_cancel:
                showPicker();
                break;
            case R.id.activity_myorder_picker_ok:
                // Must run before showPicker so the title and time bounds are taken from the
                // wheels as they stand.
                getSelectDate();
                showPicker();
                break;
        }
    }

    /**
     * 按标识从已取消/已完成订单页面取数据，未匹配时原样返回
     */
    public static String getOsid(String data) {
        // Only the "myOrder_canceled" key is served; it dereferences canceledFragment, which is
        // null before initViewPager and after onDestroy. Any other key comes back unchanged, e.g.
        // "abc" returns "abc", and a null key throws NullPointerException from the string switch.
        switch (data) {
            case "myOrder_canceled":
                return canceledFragment.getOsid();
        }
        return data;
    }

    public static String getStid(String data) {
        // Same lookup as getOsid, returning the canceled page's stid.
        switch (data) {
            case "myOrder_canceled":
                return canceledFragment.getStid();
        }
        return data;
    }

    public static String getTime(String data) {
        switch (data) {
            case "myOrder_canceled":
                return canceledFragment.getTime();
        }
        return data;
    }

    public static String getRidechufadi(String data) {
        // Both static pages answer here: "myOrder_completed" reads completedFragment and
        // "myOrder_canceled" reads canceledFragment.
        switch (data) {
            case "myOrder_completed":
                return completedFragment.getRidechufadi();
            case "myOrder_canceled":
                return canceledFragment.getRidechufadi();
        }
        return data;
    }

    public static String getRidemudidi(String data) {
        switch (data) {
            case "myOrder_completed":
                return completedFragment.getRidemudidi();
            case "myOrder_canceled":
                return canceledFragment.getRidemudidi();
        }
        return data;
    }

    public static String getUsName(String data) {
        switch (data) {
            case "myOrder_canceled":
                return canceledFragment.getUsName();
        }
        return data;
    }

    public static String getUsPortrait(String data) {
        switch (data) {
            case "myOrder_canceled":
                return canceledFragment.getUsPortrait();
        }
        return data;
    }

    /**
     * 按标识取订单号，未匹配时原样返回
     */
    public String getRideorderid(String data) {
        // An instance method, so it can also reach the unpaid page: "myOrder_information" reads
        // the completed page and "unpay_information" the unpaid one.
        switch (data) {
            case "myOrder_information":
                return completedFragment.getRideorderid();
            case "unpay_information":
                return unpayFragment.getRideorderid();
        }
        return data;
    }

    public double getPayFirst() {
        // Delegates to the unfinished page, so initViewPager must have run first.
        return unfinishedFragment.getPayFirst();
    }

    public double getDriverFinalIncome() {
        return unfinishedFragment.getDriverFinalIncome();
    }


    /**
     * 初始化选择时间
     */
    private void initPicker() {
        // Year drives the three-year list and month cuts the current year's month list short.
        Integer year = Integer.valueOf(DateUtils.getTodayYear());
        Integer month = Integer.valueOf(DateUtils.getTodayMonth());

        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        List<String> monthLists = new ArrayList<>();
        //这里设置，最近几年
        for (int i = 0; i < 3; i++) {
            yearList.add(String.valueOf(year - i));
        }

        // Earlier years get all twelve months in descending order, 12月 down to 1月.
        for (int i = 12; i > 0; i--) {
            monthList.add(i + "月");
        }

        // The current year stops at the current month; with month 5 the list is 5月, 4月, 3月, 2月,
        // 1月.
        for (int i = month; i > 0; i--) {
            monthLists.add(i + "月");
        }
        Log.e(TAG, "initView: " + yearList + monthList);
        wheelView1.setItems(yearList, 0);
        wheelView2.setItems(monthLists, 0);
        wheelView1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // Index 0 is the current year, so it gets the shortened list; any older year gets
                // all twelve months, and the month wheel resets to its first entry either way.
                if (selectedIndex == 0) {
                    wheelView2.setItems(monthLists, 0);
                } else {
                    wheelView2.setItems(monthList, 0);
                }
            }
        });
        // Reads the wheels' defaults (current year, current month) and, since state is already 2,
        // pushes those bounds to every page.
        String selectDate = getSelectDate();
        myorder_title.setText(selectDate);
    }

    private String getSelectDate() {
        // The year label is plain digits so it parses directly; the month label carries the 月
        // suffix, which getMonth strips.
        int year = Integer.parseInt(wheelView1.getSelectedItem());
        String month = wheelView2.getSelectedItem();
        String payMonthStr = "我的订单" + "  " + year + "年" + month;
        myorder_title.setText(payMonthStr);
        Log.e(TAG, "SelectDate" + year + "年" + month);
        int monthStr = getMonth(month);
        // With year Y and month 3, start is "Y-3-1 00:00:00" and end "Y-4-1 00:00:00", so the
        // range runs from the first of the month up to the first of the next.
        start_time = year + "-" + monthStr + "-1 00:00:00";
        // December rolls over: month 12 gives end "(Y+1)-1-1 00:00:00".
        if (12 == monthStr) {
            end_time = (year + 1) + "-" + 1 + "-1 00:00:00";
        } else {
            end_time = year + "-" + (monthStr + 1) + "-1 00:00:00";
        }
        Log.e(TAG, "start_time: " + start_time);
        Log.e(TAG, "end_time: " + end_time);
        if (2 == state) {
            setTime();
            // After every page has its new arguments, the adapter is told its data changed so the
            // pager can refresh them.
            myPagerAdapter.notifyDataSetChanged();
        }
        // Returns the full title text, which initPicker also writes to the title.
        return payMonthStr;

    }

    /**
     * 将时间传到所有订单页面
     */
    private void setTime() {
        // All four pages get the same pair; every reference must be non-null, which holds after
        // initViewPager and before onDestroy clears the static ones.
        unfinishedFragment.updateArguments(start_time, end_time);
        unpayFragment.updateArguments(start_time, end_time);
        completedFragment.updateArguments(start_time, end_time);
        canceledFragment.updateArguments(start_time, end_time);
    }

    /**
     * 得到月份
     */
    private int getMonth(String month) {
        String str = "";
        char ch;
        // Keeps only characters 48..57, the ASCII digits '0'..'9', so "11月" becomes "11" and then
        // 11; a label with no digit leaves str empty and parseInt throws NumberFormatException.
        for (int i = 0; i < month.length(); i++) {
            ch = month.charAt(i);
            if (ch >= 48 && ch <= 57) {
                str = str + month.charAt(i);
            }
        }
        return Integer.parseInt(str);
    }


    //展示选择日期控件
    private void showPicker() {
        Animation animation;
        // The values are the View constants: 8 is GONE and 0 is VISIBLE; INVISIBLE (4) matches no
        // case and leaves the card as it is. This local state shadows the field of the same name.
        int state = myorder_picker.getVisibility();
        Log.e(TAG, "getState: ================" + state);
        switch (state) {
            case 8:
                animation = AnimationUtils.loadAnimation(this, R.anim.actionsheet_dialog_in_top);
                Drawable drawable1 = getResources().getDrawable(R.mipmap.shang);
                // setCompoundDrawables draws nothing useful without bounds, so the icon is sized
                // to its minimum width and height first.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                myorder_title.setCompoundDrawables(null, null, drawable1, null);
                myorder_picker.startAnimation(animation);
                myorder_picker.setVisibility(View.VISIBLE);
                break;
            case 0:
                animation = AnimationUtils.loadAnimation(this, R.anim.actionsheet_dialog_out_top);
                Drawable drawable2 = getResources().getDrawable(R.mipmap.xia);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                myorder_title.setCompoundDrawables(null, null, drawable2, null);
                myorder_picker.startAnimation(animation);
                myorder_picker.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The static references outlive the activity; the membership check clears them only while
        // they still point at this instance's fragments, so a later instance's pages stay in
        // place.
        if (fragments != null && fragments.contains(completedFragment)) {
            completedFragment = null;
        }
        if (fragments != null && fragments.contains(canceledFragment)) {
            canceledFragment = null;
        }
        super.onDestroy();
    }
}
