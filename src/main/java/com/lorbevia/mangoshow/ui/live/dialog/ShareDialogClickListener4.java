/*
 * Hands each debounced click to ShareDialog.onViewClicked; the DebouncingOnClickListener base
 * drops rapid repeat taps before doClick is ever called.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareDialogClickListener4 extends DebouncingOnClickListener {
  final ShareDialog_ViewBinding binding;
  final ShareDialog target;

  ShareDialogClickListener4(ShareDialog_ViewBinding binding, ShareDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
