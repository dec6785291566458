/*
 * Forwards the end of a PkInviteProgressView animation to that view's progressEndListener, unless
 * the view's stopped flag is set when the animator ends.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PkInviteAnimatorListener extends AnimatorListenerAdapter{

    final PkInviteProgressView progressView;

    PkInviteAnimatorListener(final PkInviteProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // 已停止时不再回调进度结束
        if (this.progressView.progressEndListener != null &&
                !this.progressView.stopped) {
            this.progressView.progressEndListener.onProgressEnd();
        }
    }
}
