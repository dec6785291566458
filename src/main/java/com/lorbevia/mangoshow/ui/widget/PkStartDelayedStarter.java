/*
 * When a PkStartAnim animation ends, waits 1300 ms on that view's message queue and then starts
 * its exitAnimator.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PkStartDelayedStarter extends AnimatorListenerAdapter {

    final PkStartAnim anim;

    PkStartDelayedStarter(final PkStartAnim anim) {
        this.anim = anim;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // 播放完毕后延迟一段时间,然后再开始退场动画
        this.anim.postDelayed(
                () -> anim.exitAnimator.start(), 1300);
    }
}
