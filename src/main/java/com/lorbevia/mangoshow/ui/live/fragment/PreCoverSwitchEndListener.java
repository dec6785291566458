/*
 * Opens the live room at the position captured at construction once the watched animation ends.
 * Android also calls onAnimationEnd after a cancel, so a cancelled switch still opens the room.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PreCoverSwitchEndListener extends AnimatorListenerAdapter {
    final LiveContainerFragment fragment;
    final int position;

    PreCoverSwitchEndListener(LiveContainerFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.openLiveAt(position);
    }
}
