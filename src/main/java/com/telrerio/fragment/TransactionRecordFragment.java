/*
 * Hosts a transaction history screen with three tabs (all, withdrawals, recharges), each a child
 * fragment in a ViewPager linked to a TabLayout. The children are created in onCreateView and kept
 * as fields, and the public getters route a detail key to the matching child to read its number,
 * amount, time or type. The getters work only after onCreateView has run, since the child fields
 * are null before then.
 */
package com.telrerio.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrerio.adapter.MainPagerAdapter;
import com.telrerio.driver.R;

import java.util.ArrayList;

public class TransactionRecordFragment extends Fragment {

    /**
     * Tab titles, in the same order as the fragments list built in initViewPager.
     */
    private String[] titles = new String[]{"全部", "提现", "充值"};

    private ViewPager transaction_record_vp;
    private TabLayout transaction_record_tab;

    /**
     * Kept as fields so the key-based getters below can reach the children after the pager is
     * built.
     */
    private GetDriverCTAllFragment ctAllFragment;
    private GetDriverExtractCashFragment extractCashFragment;
    private GetDriverRechargeOrderListFragment rechargeOrderListFragment;

    public TransactionRecordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_record, container, false);
        initView(view);
        initViewPager();
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.fragment_transaction_record_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        transaction_record_vp = view.findViewById(R.id.fragment_transaction_record_vp);
        transaction_record_tab = view.findViewById(R.id.fragment_transaction_record_tab);
    }

    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ctAllFragment = new GetDriverCTAllFragment();
        extractCashFragment = new GetDriverExtractCashFragment();
        rechargeOrderListFragment = new GetDriverRechargeOrderListFragment();
        fragments.add(ctAllFragment);
        fragments.add(extractCashFragment);
        fragments.add(rechargeOrderListFragment);
        // A limit equal to the page count, 3, keeps every child alive off-screen, so the getters
        // read pages that have not been torn down.
        transaction_record_vp.setOffscreenPageLimit(fragments.size());

        // getChildFragmentManager is used because the pages are nested inside this fragment.
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), fragments, titles);
        transaction_record_vp.setAdapter(pagerAdapter);

        // setupWithViewPager builds the tabs from the adapter, and with autoRefresh true it
        // rebuilds them when the adapter's data changes. The listener added next also scrolls the
        // pager with animation when a tab is picked.
        transaction_record_tab.setupWithViewPager(transaction_record_vp, true);
        transaction_record_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                transaction_record_vp.setCurrentItem(position, true);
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
     * Holds the last result of getType, so an unknown key returns this stored value, which is 0
     * before any match.
     */
    private int type;

    /**
     * An unknown key falls through to default and returns the key itself: getNum("X") returns "X".
     */
    public String getNum(String towhere) {
        String num = towhere;
        switch (towhere) {
            case "CTAll_Details":
                num = ctAllFragment.getNum();
                break;
            case "ExtractCash_Details":
                num = extractCashFragment.getNum();
                break;
            case "Recharge_Details":
                num = rechargeOrderListFragment.getNum();
                break;
            default:
                break;
        }
        return num;
    }

    /**
     * Same routing as getNum, reading each child's amount, with an unknown key returned unchanged.
     */
    public String getJinE(String towhere) {
        String jin_e = towhere;
        switch (towhere) {
            case "CTAll_Details":
                jin_e = ctAllFragment.getJinE();
                break;
            case "ExtractCash_Details":
                jin_e = extractCashFragment.getJinE();
                break;
            case "Recharge_Details":
                jin_e = rechargeOrderListFragment.getJinE();
                break;
            default:
                break;
        }
        return jin_e;
    }

    /**
     * Same routing as getNum, reading each child's time, with an unknown key returned unchanged.
     */
    public String getTime(String towhere) {
        String time = towhere;
        switch (towhere) {
            case "CTAll_Details":
                time = ctAllFragment.getTime();
                break;
            case "ExtractCash_Details":
                time = extractCashFragment.getTime();
                break;
            case "Recharge_Details":
                time = rechargeOrderListFragment.getTime();
                break;
            default:
                break;
        }
        return time;
    }

    /**
     * Only the all tab asks its child for a type. Withdrawal records always report 0 and recharge
     * records 1 without calling their child.
     */
    public int getType(String towhere) {
        switch (towhere) {
            case "CTAll_Details":
                type = ctAllFragment.getType();
                break;
            case "ExtractCash_Details":
                type = 0;
                break;
            case "Recharge_Details":
                type = 1;
                break;
            default:
                break;
        }
        return type;
    }
}
