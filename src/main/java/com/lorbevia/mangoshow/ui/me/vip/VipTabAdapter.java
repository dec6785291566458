/*
 * Pages a given fragment list in a ViewPager, labelling each page from a parallel titles array.
 * The page count comes from titles alone, so fragments must hold at least as many entries.
 */
package com.lorbevia.mangoshow.ui.me.vip;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class VipTabAdapter extends FragmentPagerAdapter {

    private String[] titles;

    private List<Fragment> fragments;

    public VipTabAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super( fm );
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // With VipActivity's single title this is 1, so only index 0 is ever requested.
        return titles.length;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get( i );
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int i) {
        return titles[i];
    }
}
