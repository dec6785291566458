/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry in list order.
 */
package com.lorbevia.mangoshow.ui.rank.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class RankSubTabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    /**
     * The list reference is held, not copied, so its size at each getCount call sets the page
     * count. A position outside it makes getItem throw.
     */
    public RankSubTabAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
