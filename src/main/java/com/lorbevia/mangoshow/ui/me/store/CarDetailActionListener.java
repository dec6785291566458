/*
 * Forwards each click to CarDetailDialog.onActionClick with the clicked view. The debouncing base
 * class ignores further taps until clicks are re-enabled on the main thread, so a quick double tap
 * runs the action once.
 */
package com.lorbevia.mangoshow.ui.me.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CarDetailActionListener extends DebouncingOnClickListener {
  final CarDetailDialog_ViewBinding binding;
  final CarDetailDialog dialog;

  CarDetailActionListener(CarDetailDialog_ViewBinding binding, CarDetailDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onActionClick(view);
  }
}
