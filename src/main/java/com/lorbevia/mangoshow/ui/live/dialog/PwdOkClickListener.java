/*
 * Passes the clicked view to PwdRequireDialog.onclick once DebouncingOnClickListener accepts the
 * click, the same handler PwdCancelClickListener calls with its own view.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PwdOkClickListener extends DebouncingOnClickListener {
  final PwdRequireDialog_ViewBinding binding;
  final PwdRequireDialog target;

  PwdOkClickListener(PwdRequireDialog_ViewBinding binding, PwdRequireDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onclick(view);
  }
}
