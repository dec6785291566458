/*
 * Serves ViewPager2 pages from a prebuilt fragment list. createFragment returns the list's
 * fragment at that position and getItemCount gives the list size, so page count and order follow
 * the list.
 */
package com.lorbevia.mangoshow.ui.widget.giftview;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the gift panel: page i is fragment i of a fixed, prebuilt list.
 */
public class GiftTabAdapter extends FragmentStateAdapter {

    /**
     * The list passed in is kept as is, not copied.
     */
    private final List<Fragment> fragments;

    public GiftTabAdapter(FragmentManager fm, Lifecycle lifecycle, List<Fragment> fragments) {
        super(fm, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
