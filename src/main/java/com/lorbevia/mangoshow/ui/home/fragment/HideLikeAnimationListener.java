/*
 * When the hide animation ends, clears HomeFragment's likePanelVisible flag and sets mLikeRootLl
 * to GONE, so the panel is gone from layout only after it has animated out.
 */
package com.lorbevia.mangoshow.ui.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideLikeAnimationListener extends AnimatorListenerAdapter {

    final HomeFragment fragment;

    HideLikeAnimationListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.likePanelVisible = false;
        fragment.mLikeRootLl.setVisibility(View.GONE);
    }

}
