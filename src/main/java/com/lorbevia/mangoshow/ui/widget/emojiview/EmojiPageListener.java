package com.lorbevia.mangoshow.ui.widget.emojiview;

import androidx.viewpager.widget.ViewPager;

/**
 * Checks the page's indicator button when a page is selected.
 */
class EmojiPageListener extends ViewPager.SimpleOnPageChangeListener {

    final EmojiView view;

    EmojiPageListener(EmojiView view) {
        this.view = view;
    }

    @Override
    public void onPageSelected(int position) {
        // One tab button per page, so position indexes tabButtons directly.
        if (view.tabButtons != null && position < view.tabButtons.size()) {
            view.tabButtons.get(position).setChecked(true);
        }
    }
}
