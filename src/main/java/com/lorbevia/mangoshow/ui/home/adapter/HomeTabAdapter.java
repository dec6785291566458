/*
 * Serves fixed tab fragments and titles to a ViewPager, using the titles array as the source of
 * the page count.
 */
package com.lorbevia.mangoshow.ui.home.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorbevia.mangoshow.ui.home.fragment.BaseLiveFragment;

import java.util.List;

public class HomeTabAdapter extends FragmentPagerAdapter {

    private String[] titles;

    private List<BaseLiveFragment> fragments;

    public HomeTabAdapter(FragmentManager fm, String[] titles, List<BaseLiveFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // Count comes from titles, so fragments must hold at least titles.length entries or
        // getItem will throw IndexOutOfBoundsException.
        return titles.length;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Position indexes titles directly, in the same order as the fragment list.
        return titles[position];
    }
}
