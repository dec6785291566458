/*
 * Keeps a text view hidden while an animation runs, then shows it and hands it to
 * LiveFragment.bounceComboCount.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

class ViewVisibilityAnimListener implements Animation.AnimationListener {
    final LiveFragment fragment;
    final AppCompatTextView view;
    final int index;

    ViewVisibilityAnimListener(LiveFragment fragment, AppCompatTextView view, int index) {
        this.fragment = fragment;
        this.view = view;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
        // Visibility is restored before bounceComboCount runs, so the bounce acts on a shown view;
        // index is passed on exactly as given to the constructor.
        fragment.bounceComboCount(index, view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
