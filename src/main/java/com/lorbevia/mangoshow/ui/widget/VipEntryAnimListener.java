/*
 * Drives the VipLiveEntryAnim queue from its AnimatorSet. Start and end are forwarded to the
 * view's own animation listener. Each end then drops the entry just played and either shows and
 * replays the next one or hides the view.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorbevia.mangoshow.data.im.payload.live.LiveVipEntry;

class VipEntryAnimListener extends AnimatorListenerAdapter {

    final VipLiveEntryAnim anim;

    VipEntryAnimListener(VipLiveEntryAnim anim) {
        this.anim = anim;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (anim.animationListener != null) {
            anim.animationListener.onStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (anim.animationListener != null) {
            anim.animationListener.onEnd();
        }
        // With nothing to remove, a null or empty queue just hides the view.
        if (anim.entryQueue == null || anim.entryQueue.isEmpty()) {
            anim.setVisibility(View.GONE);
            return;
        }
        // Index 0 is the entry that just finished, so after removal the new head plays next.
        // Cancelling an AnimatorSet also ends it, so a cancel advances the queue too unless the
        // queue was emptied first.
        anim.entryQueue.remove(0);
        if (anim.entryQueue.isEmpty()) {
            anim.setVisibility(View.GONE);
        } else {
            LiveVipEntry entry = anim.entryQueue.get(0);
            anim.setEntryInfo(entry);
            anim.loadCarSvga(entry);
            anim.animatorSet.start();
        }
    }
}
