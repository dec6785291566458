/*
 * Calls ShareDialog.onViewClicked with the tapped View once the debounce in
 * DebouncingOnClickListener lets the click through; that method decides what the click does.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareDialogClickListener5 extends DebouncingOnClickListener {
  final ShareDialog_ViewBinding binding;
  final ShareDialog target;

  ShareDialogClickListener5(ShareDialog_ViewBinding binding, ShareDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
