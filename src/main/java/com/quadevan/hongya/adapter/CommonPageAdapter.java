/*
 * Feeds a ViewPager from a list of fragments held by reference; the page count is always the
 * list's current size.
 */
package com.quadevan.hongya.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Page i of the pager shows fragments.get(i).
 */
public class CommonPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public CommonPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end of the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
