/*
 * Relays debounced clicks to ShareDialog.onViewClicked, the single method that every ShareDialog
 * click listener calls, so its behaviour depends on the View passed in.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareDialogClickListener3 extends DebouncingOnClickListener {
  final ShareDialog_ViewBinding binding;
  final ShareDialog target;

  ShareDialogClickListener3(ShareDialog_ViewBinding binding, ShareDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
