/*
 * Gives a ViewPager its fixed list of tab fragments in list order. Page i is fragments.get(i) and
 * the count is the list size.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LiveTabAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is stored as given. If it changes later, the pager must be told with
     * notifyDataSetChanged.
     */
    private List<Fragment> fragments;

    public LiveTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
