/*
 * Passes debounced clicks, with the clicked view, to CarPreviewDialog.onOkClick. Taps repeated
 * before the base class re-enables clicks are ignored.
 */
package com.lorbevia.mangoshow.ui.me.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CarPreviewOkListener extends DebouncingOnClickListener {
  final CarPreviewDialog_ViewBinding binding;
  final CarPreviewDialog dialog;

  CarPreviewOkListener(CarPreviewDialog_ViewBinding binding, CarPreviewDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onOkClick(view);
  }
}
