/*
 * Forwards a debounced click to ShareDialog.onViewClicked with the clicked View, which the shared
 * handler uses to tell this source apart from the other share listeners.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareDialogClickListener1 extends DebouncingOnClickListener {
  final ShareDialog_ViewBinding binding;
  final ShareDialog target;

  ShareDialogClickListener1(ShareDialog_ViewBinding binding, ShareDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
