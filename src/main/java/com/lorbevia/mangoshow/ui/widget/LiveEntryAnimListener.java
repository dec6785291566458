/*
 * Works through a queue of live-room entry banners. Each time the entry animation ends, the head
 * of the list is removed, and the next entry, if there is one, is shown and animated again;
 * otherwise the banner is hidden.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorbevia.mangoshow.data.im.payload.live.LiveChat;

class LiveEntryAnimListener extends AnimatorListenerAdapter {
  final LiveEntryAnim anim;

  LiveEntryAnimListener(LiveEntryAnim anim) {
    this.anim = anim;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (anim.entries == null || anim.entries.isEmpty()) {
      anim.setVisibility(View.GONE);
      return;
    }

    // Index 0 is the entry whose text was shown during the animation that just ended, so removing
    // it exposes the next entry.
    anim.entries.remove(0);
    if (anim.entries.isEmpty()) {
      anim.setVisibility(View.GONE);
      return;
    }

    anim.setVisibility(View.VISIBLE);
    LiveChat entry = anim.entries.get(0);
    anim.pubTextView.setUsernameHtml(entry.getUser().getUid(), entry.getHtml());
    anim.animatorSet.start();
  }
}
