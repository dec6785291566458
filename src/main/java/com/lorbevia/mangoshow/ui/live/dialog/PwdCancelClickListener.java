/*
 * Forwards a debounced click to PwdRequireDialog.onclick with the clicked view; PwdOkClickListener
 * calls the same method, so the view passed along is what separates the two buttons.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PwdCancelClickListener extends DebouncingOnClickListener {
  final PwdRequireDialog_ViewBinding binding;
  final PwdRequireDialog target;

  PwdCancelClickListener(PwdRequireDialog_ViewBinding binding, PwdRequireDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onclick(view);
  }
}
