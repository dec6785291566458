package com.lorbevia.mangoshow.ui.live.dialog;

import androidx.viewpager.widget.ViewPager;

/**
 * Highlights the labels of the selected page: 0 audience, 1 admins.
 */
class AudienceDialogPageListener extends ViewPager.SimpleOnPageChangeListener {

    final AudienceDialog dialog;

    AudienceDialogPageListener(AudienceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        dialog.updateTabColors(position);
    }
}
