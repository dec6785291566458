/*
 * Sets HomeFragment's likePanelVisible flag to true when the show animation ends, so the flag
 * changes only once the panel has finished appearing.
 */
package com.lorbevia.mangoshow.ui.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowAnimationListener extends AnimatorListenerAdapter {

    final HomeFragment fragment;

    ShowAnimationListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.likePanelVisible = true;
    }
}
