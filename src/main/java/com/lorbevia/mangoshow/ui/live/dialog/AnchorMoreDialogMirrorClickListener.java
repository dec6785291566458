/*
 * Hands each click that survives ButterKnife's debounce to AnchorMoreDialog.onClick, passing the
 * View along so that one shared handler can serve several buttons.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnchorMoreDialogMirrorClickListener extends DebouncingOnClickListener {
  final AnchorMoreDialog_ViewBinding binding;
  final AnchorMoreDialog target;

  AnchorMoreDialogMirrorClickListener(AnchorMoreDialog_ViewBinding binding, AnchorMoreDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
