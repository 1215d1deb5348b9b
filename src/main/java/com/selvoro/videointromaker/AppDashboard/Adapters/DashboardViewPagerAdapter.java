/*
 * Serves fragments to a ViewPager from a list: page n is the n-th fragment added, and the page
 * count is the list size.
 */
package com.selvoro.videointromaker.AppDashboard.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the dashboard, one fragment per category, in the order they are added.
 */
public class DashboardViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();

    public DashboardViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        // A fragment added after the pager has this adapter appears only after
        // notifyDataSetChanged.
        fragmentList.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
