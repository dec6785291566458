/*
 * Watches page scrolling and, when the page at the reported position is a LiveClearFragment, shows
 * its gift icon only while the pager is settled and the container has an anchor. The other two
 * callbacks do nothing.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final LiveContainerFragment fragment;

    PageChangeListener(LiveContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, position is the page on the left of the visible pair, and
        // positionOffsetPixels is how far the pager has moved past it.
        Fragment f = fragment.fragments.get(position);
        if (f instanceof LiveClearFragment) {
            // This local shadows the field, so the container is reached through this.fragment on
            // the next line.
            LiveClearFragment fragment = (LiveClearFragment) f;
            // Shown only while the page is settled and an anchor is set
            fragment.setGiftIconVisible(positionOffsetPixels == 0 && this.fragment.anchor != null);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
