/*
 * Forwards clicks on a second view of CarDetailDialog to the same onActionClick handler, passing
 * the clicked view along. Repeat taps that arrive before the debouncing base re-enables clicks are
 * dropped.
 */
package com.lorbevia.mangoshow.ui.me.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CarDetailSecondaryListener extends DebouncingOnClickListener {
  final CarDetailDialog_ViewBinding binding;
  final CarDetailDialog dialog;

  CarDetailSecondaryListener(CarDetailDialog_ViewBinding binding, CarDetailDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onActionClick(view);
  }
}
