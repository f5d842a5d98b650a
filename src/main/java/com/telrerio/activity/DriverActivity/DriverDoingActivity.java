/*
 * Hosts the three tabs of the driver reward activity screen. A ViewPager holds
 * DriverDoingNoticeFragment, DriverDoingOngoingFragment and DriverDoingObsoleteFragment, in that
 * order, and is linked to a TabLayout. Tab titles come from the titles_driver_doing string array
 * and are matched to fragments by index, so that array's order must follow the list built in
 * initViewPager.
 */
package com.telrerio.activity.DriverActivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telrerio.activity.BaseActivity;
import com.telrerio.adapter.MainPagerAdapter;
import com.telrerio.driver.R;

import java.util.ArrayList;

/**
 * @function : 司机活动页面
 */
public class DriverDoingActivity extends BaseActivity {
    private TabLayout doing_tab;
    private ViewPager doing_vp;
    private ArrayList<Fragment> fragments;// 存放 fragment 的集合
    private MainPagerAdapter myPagerAdapter;// ViewPager 的适配器
    /**
     * The three fragments are created once with the activity and handed to MainPagerAdapter
     * through the fragments list.
     */
    private DriverDoingNoticeFragment noticeFragment = new DriverDoingNoticeFragment();
    private DriverDoingOngoingFragment ongoingFragment = new DriverDoingOngoingFragment();
    private DriverDoingObsoleteFragment obsoleteFragment = new DriverDoingObsoleteFragment();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_doing);
        initView();
        initViewPager();
    }
    /**
     * 初始化view
     */
    private void initView() {
        findViewById(R.id.all_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView allTitleText = (TextView) findViewById(R.id.all_title_text);
        allTitleText.setText("奖励活动");
        doing_tab = (TabLayout) findViewById(R.id.activity_driver_doing_tab);
        doing_vp = (ViewPager) findViewById(R.id.activity_driver_doing_vp);
    }
    /**
     * 初始化 ViewPager 及其配置
     */
    private void initViewPager() {
        // 初始化 ViewPager 的相关数据
        fragments = new ArrayList<>();
        fragments.add(noticeFragment);
        fragments.add(ongoingFragment);
        fragments.add(obsoleteFragment);
        // With the middle page selected at start and one page kept on each side, all three
        // fragments stay loaded.
        doing_vp.setOffscreenPageLimit(1);  // 设置预加载页面数
        //适配器
        myPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments, getResources().getStringArray(R.array.titles_driver_doing));
        doing_vp.setAdapter(myPagerAdapter);
        doing_vp.setCurrentItem(1);             // 设置起始默认页
        // setupWithViewPager takes the tab titles from the adapter and keeps tabs and pages in
        // sync, so it must run after setAdapter.
        doing_tab.setupWithViewPager(doing_vp);
        doing_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab scrolls to its page with a smooth animation.
                doing_vp.setCurrentItem(tab.getPosition(),true);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
