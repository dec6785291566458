/*
 * Passes debounced clicks on the alert's ok button to StoreAlertDialog.onOkClick, which dismisses
 * the dialog.
 */
package com.lorbevia.mangoshow.ui.me.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreAlertOkListener extends DebouncingOnClickListener {
  final StoreAlertDialog_ViewBinding binding;
  final StoreAlertDialog dialog;

  StoreAlertOkListener(StoreAlertDialog_ViewBinding binding, StoreAlertDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onOkClick(view);
  }
}
