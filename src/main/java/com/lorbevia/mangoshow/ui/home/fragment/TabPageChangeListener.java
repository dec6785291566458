package com.lorbevia.mangoshow.ui.home.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Opening the nearby tab (page 3, see HomeFragment.initData) offers the location tip.
 */
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private static final int NEARBY_PAGE = 3;

    final HomeFragment fragment;

    TabPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == NEARBY_PAGE) {
            fragment.showLocationTip();
        }
    }
}
