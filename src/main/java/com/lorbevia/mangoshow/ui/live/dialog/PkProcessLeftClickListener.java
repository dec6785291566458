/*
 * Forwards a debounced click to PkProcessDialog.onClick with the clicked view;
 * PkProcessRightClickListener calls the same method, so the view passed along is the only thing
 * that tells the two apart.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PkProcessLeftClickListener extends DebouncingOnClickListener {
  final PkProcessDialog_ViewBinding binding;
  final PkProcessDialog target;

  PkProcessLeftClickListener(PkProcessDialog_ViewBinding binding, PkProcessDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
