/*
 * Hands a ViewPager the fragments of a list by position; the page count follows that list, not the
 * titles.
 */
package com.telrerio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 的 Fragment 适配器，标题给 TabLayout 用（titles[i] 对应 fragments[i]）
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;
    private final String[] titles;

    public MainPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be missing or fewer than the fragments; those pages get no title.
        if (titles != null && position < titles.length) {
            return titles[position];
        }
        return null;
    }
}
