/*
 * Supplies fragments and their page titles to a ViewPager, both looked up by the same index.
 */
package com.lorbevia.mangoshow.ui.rank.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class RankTabAdapter extends FragmentPagerAdapter {

    /**
     * Parallel to fragments: titles needs an entry for each fragment position, or getPageTitle
     * throws ArrayIndexOutOfBoundsException. RankDialog passes three of each.
     */
    private String[] titles;
    private List<? extends Fragment> fragments;

    public RankTabAdapter(FragmentManager fm, String[] titles, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
