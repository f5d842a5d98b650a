/*
 * Shows the driver's transaction records as three swipeable tabs, all, income and expense, each
 * backed by its own fragment. initView wires the back button and builds the pager. The fragments
 * are also kept in fields so that getTime can ask the matching one for the time it is set to.
 */
package com.telrerio.activity.MyWallet;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telrerio.activity.BaseActivity;
import com.telrerio.adapter.MainPagerAdapter;
import com.telrerio.driver.R;
import com.telrerio.fragment.GetDriverCTAllFragment;
import com.telrerio.fragment.GetDriverExtractCashFragment;
import com.telrerio.fragment.GetDriverRechargeOrderListFragment;

import java.util.ArrayList;

/**
 * 收入明细（交易记录）
 * 包含：全部、收入、支出
 */
public class IncomeDetailsActivity extends BaseActivity {
    private ViewPager transaction_record_vp;
    private TabLayout transaction_record_tab;
    /**
     * The titles follow the fragment order in initViewPager: 全部 goes with GetDriverCTAllFragment,
     * 收入 with GetDriverExtractCashFragment and 支出 with GetDriverRechargeOrderListFragment.
     */
    private String[] titles = {"全部", "收入", "支出"};
    private GetDriverExtractCashFragment extractCashFragment;
    private GetDriverCTAllFragment ctAllFragment;
    private GetDriverRechargeOrderListFragment rechargeOrderListFragment;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_details);
        initView();
    }

    private void initView() {
        findViewById(R.id.activity_income_details_record_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IncomeDetailsActivity.this.finish();
            }
        });
        transaction_record_vp = (ViewPager) findViewById(R.id.activity_income_details_record_vp);
        transaction_record_tab = (TabLayout) findViewById(R.id.activity_income_details_record_tab);
        initViewPager();
    }

    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ctAllFragment = new GetDriverCTAllFragment();
        extractCashFragment = new GetDriverExtractCashFragment();
        rechargeOrderListFragment = new GetDriverRechargeOrderListFragment();
        fragments.add(ctAllFragment);
        fragments.add(extractCashFragment);
        fragments.add(rechargeOrderListFragment);
        // With a limit equal to the page count of three, no page is torn down while swiping
        // between them.
        transaction_record_vp.setOffscreenPageLimit(fragments.size());
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments, titles);//适配器
        transaction_record_vp.setAdapter(mainPagerAdapter);
        // The true flag makes the tab titles refresh from the adapter whenever its data changes.
        transaction_record_tab.setupWithViewPager(transaction_record_vp, true);
        transaction_record_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab scrolls the pager to that page with animation.
                transaction_record_vp.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 用户设置的查阅的的数据时间
     *
     * @param type
     * @return
     */
    public String getTime(String type) {
        // Maps a key to the fragment that owns it, so it needs initViewPager to have run first. An
        // unknown key falls through and is returned unchanged, so "Other" returns "Other", and a
        // null key throws NullPointerException from the string switch.
        switch (type) {
            case "CTAll_Details":
                type = ctAllFragment.getTime();
                break;
            case "ExtractCash_Details":
                type = extractCashFragment.getTime();
                break;
            case "Recharge_Details":
                type = rechargeOrderListFragment.getTime();
                break;
        }
        return type;
    }
}
