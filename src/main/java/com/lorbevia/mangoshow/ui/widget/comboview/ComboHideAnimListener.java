/*
 * Completes the combo hide animation: it tells the outer listener that the countdown ended, clears
 * running so the next hit replays the show animation, and hides the view.
 */
package com.lorbevia.mangoshow.ui.widget.comboview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ComboHideAnimListener extends AnimatorListenerAdapter {
  final ComboView view;

  ComboHideAnimListener(ComboView view) {
    this.view = view;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (view.listener != null) {
      view.listener.onProgressEnd();
    }
    view.running = false;
    view.setVisibility(View.GONE);
  }
}
