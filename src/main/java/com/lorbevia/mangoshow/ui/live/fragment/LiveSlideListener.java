/*
 * Turns LiveSlideView drag callbacks into cover previews on LiveContainerFragment. Every branch
 * first checks guideActive; when it is false, forward and backward drags show the slide-disabled
 * dialog and the other callbacks do nothing. While dragging, one cover follows the finger through
 * its margin and the other is parked at the resting offset fragment.slideHeight. A completed or
 * dismissed slide shows the cover for the previous or next index, and a reset or cancel hides it
 * again.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import com.lorbevia.mangoshow.ui.widget.LiveSlideView;

class LiveSlideListener implements LiveSlideView.OnSlideListener {
    final LiveContainerFragment fragment;

    LiveSlideListener(LiveContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSlideReset() {
        if (fragment.guideActive) {
            fragment.hidePreCover();
        }
    }

    @Override
    public void onSlideBackward(int slideHeight) {
        if (fragment.guideActive) {
            fragment.mPreCoverIv.setVisibility(View.INVISIBLE);
            // fragment.slideHeight is the stored resting offset, and the slideHeight parameter is
            // the current drag distance.
            fragment.setBottomMargin(fragment.mPreCoverIv, fragment.slideHeight);

            fragment.mNextCoverIv.setVisibility(View.VISIBLE);
            // The next cover follows the drag: with a resting offset of 1920 and a drag of 300,
            // the top margin becomes 2220.
            fragment.setTopMargin(fragment.mNextCoverIv, fragment.slideHeight + slideHeight);
        } else {
            fragment.showSlideDisabledDialog();
        }
    }

    @Override
    public void onSlideCancel() {
        if (fragment.guideActive) {
            fragment.hideNextCover();
        }
    }

    @Override
    public void onSlideForward(int slideHeight) {
        if (fragment.guideActive) {
            fragment.mPreCoverIv.setVisibility(View.VISIBLE);
            // The previous cover follows the drag: with a resting offset of 1920 and a drag of
            // 400, the bottom margin becomes 1520.
            fragment.setBottomMargin(fragment.mPreCoverIv, fragment.slideHeight - slideHeight);

            fragment.mNextCoverIv.setVisibility(View.INVISIBLE);
            fragment.setTopMargin(fragment.mNextCoverIv, fragment.slideHeight);
        } else {
            fragment.showSlideDisabledDialog();
        }
    }

    @Override
    public void onSlideCompleted() {
        if (fragment.guideActive) {
            // Shows the cover for the entry before the current index; onSlideDismiss below does
            // the same for index + 1.
            fragment.showPreCover(fragment.index - 1);
        }
    }

    @Override
    public void onSlideDismiss() {
        if (fragment.guideActive) {
            fragment.showNextCover(fragment.index + 1);
        }
    }
}
