/*
 * Supplies the two pager pages: a time page at position 0 and a revenue page at position 1. Both
 * pages are built once in the constructor around the callbacks passed in. The page count and the
 * titles come from titles, so it must hold at most two entries, in that order.
 */
package com.lorbevia.mangoshow.ui.me.account.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorbevia.mangoshow.ui.me.account.fragment.LiveRevenueFragment;
import com.lorbevia.mangoshow.ui.me.account.fragment.LiveTimeFragment;

public class LiveTimeRevenueTabAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private LiveTimeFragment timeFragment;
    private LiveRevenueFragment revenueFragment;

    public LiveTimeRevenueTabAdapter(FragmentManager fm,
                                     String[] titles,
                                     LiveRevenueFragment.RevenueCallback revenueCallback,
                                     LiveTimeFragment.TimeCallback timeCallback) {
        super(fm);
        this.titles = titles;
        this.revenueFragment = new LiveRevenueFragment(revenueCallback);
        this.timeFragment = new LiveTimeFragment(timeCallback);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = timeFragment;
                break;
            case 1:
                fragment = revenueFragment;
                break;
            default:
                break;
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
