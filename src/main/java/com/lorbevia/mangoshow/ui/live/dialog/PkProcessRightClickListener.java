/*
 * Gives PkProcessDialog.onClick the clicked view once DebouncingOnClickListener accepts the click,
 * the same path PkProcessLeftClickListener takes, so the view is the only thing that distinguishes
 * them.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PkProcessRightClickListener extends DebouncingOnClickListener {
  final PkProcessDialog_ViewBinding binding;
  final PkProcessDialog target;

  PkProcessRightClickListener(PkProcessDialog_ViewBinding binding, PkProcessDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
