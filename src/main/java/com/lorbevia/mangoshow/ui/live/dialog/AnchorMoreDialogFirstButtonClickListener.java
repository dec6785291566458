/*
 * Relays a click to AnchorMoreDialog.onClick through ButterKnife's DebouncingOnClickListener,
 * which drops repeat clicks until it re-enables itself, so a single tap produces a single call.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnchorMoreDialogFirstButtonClickListener extends DebouncingOnClickListener {
  final AnchorMoreDialog_ViewBinding binding;
  final AnchorMoreDialog target;

  AnchorMoreDialogFirstButtonClickListener(AnchorMoreDialog_ViewBinding binding, AnchorMoreDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
