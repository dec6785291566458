/*
 * Plays a short pop on a view: it jumps to 1.5 times its size and settles back to normal over 300
 * ms.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class BounceAnimator {
    public void playScaleBounce(View target) {
        // A pivot X of 0 anchors the growth to the left edge; pivot Y is left as it is.
        target.setPivotX(0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.5f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.5f, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        // The overshoot makes the scale dip briefly below 1 before it settles.
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }
}
