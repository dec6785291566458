/*
 * Starts ComboView's pulse and countdown once its pop-in scale animation ends.
 */
package com.lorbevia.mangoshow.ui.widget.comboview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ComboShowAnimListener extends AnimatorListenerAdapter {
  final ComboView view;

  ComboShowAnimListener(ComboView view) {
    this.view = view;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    view.startPulse();
  }
}
