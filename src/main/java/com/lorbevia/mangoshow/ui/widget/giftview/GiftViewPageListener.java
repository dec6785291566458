/*
 * Keeps a GiftView's tab buttons in step with ViewPager2 swipes by checking the button whose index
 * matches the selected page.
 */
package com.lorbevia.mangoshow.ui.widget.giftview;

import androidx.viewpager2.widget.ViewPager2;

class GiftViewPageListener extends ViewPager2.OnPageChangeCallback {

    final GiftView view;

    GiftViewPageListener(GiftView view) {
        this.view = view;
    }

    @Override
    public void onPageSelected(int position) {
        if (view.tabButtons != null && !view.tabButtons.isEmpty()) {
            view.tabButtons.get(position).setChecked(true);
        }
    }
}
