/*
 * Moves one heart each frame to the Bezier point from the animator and sets alpha to 1 minus the
 * animated fraction, so a fraction of 0.25 gives alpha 0.75.
 */
package com.lorbevia.mangoshow.ui.widget.loveview;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

class PointUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LoveLikeLayout layout;
    final View view;

    PointUpdateListener(LoveLikeLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        //获取当前点坐标
        PointF pointF = (PointF) animation.getAnimatedValue();
        view.setX(pointF.x);
        view.setY(pointF.y);
        view.setAlpha(1 - animation.getAnimatedFraction());
    }
}
