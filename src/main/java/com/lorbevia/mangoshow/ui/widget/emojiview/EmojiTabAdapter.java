/*
 * Pages a caller-supplied list of ready-made fragments in a ViewPager. The page count is the list
 * size, and each position returns the fragment already at that index, so no page is built on
 * demand.
 */
package com.lorbevia.mangoshow.ui.widget.emojiview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class EmojiTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public EmojiTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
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
}
