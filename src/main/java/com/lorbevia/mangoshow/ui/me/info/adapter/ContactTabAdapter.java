/*
 * Supplies the pages of a contact pager for one user id: the follow list at position 0 and the
 * fans list at position 1. Page titles and the page count both come from the titles array passed
 * in.
 */
package com.lorbevia.mangoshow.ui.me.info.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorbevia.mangoshow.ui.me.info.fragment.FansFragment;
import com.lorbevia.mangoshow.ui.me.info.fragment.FollowFragment;

public class ContactTabAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private long userId;

    public ContactTabAdapter(FragmentManager fm, String[] titles, long userId) {
        super(fm);
        this.titles = titles;
        this.userId = userId;
    }

    @Override
    public int getCount() {
        // The page count follows the titles array, but getItem builds fragments only for positions
        // 0 and 1 and returns null for any other position.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FollowFragment.newInstance(userId);
            case 1:
                return FansFragment.newInstance(userId);
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
