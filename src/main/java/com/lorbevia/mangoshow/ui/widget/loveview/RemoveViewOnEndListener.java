/*
 * Detaches a heart ImageView from its LoveLikeLayout when its animator ends, including after a
 * cancel, so finished hearts stop counting toward the layout's child limit.
 */
package com.lorbevia.mangoshow.ui.widget.loveview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

class RemoveViewOnEndListener extends AnimatorListenerAdapter {
    final LoveLikeLayout layout;
    final ImageView imageView;

    RemoveViewOnEndListener(LoveLikeLayout layout, ImageView target) {
        this.layout = layout;
        this.imageView = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.removeView(imageView);
        super.onAnimationEnd(animation);
    }
}
