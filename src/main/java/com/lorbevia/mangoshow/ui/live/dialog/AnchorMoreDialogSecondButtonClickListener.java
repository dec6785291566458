/*
 * Sends debounced clicks to AnchorMoreDialog.onClick; the dialog holds the handling logic, and
 * this class only supplies the listener type the debounce base requires.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnchorMoreDialogSecondButtonClickListener extends DebouncingOnClickListener {
  final AnchorMoreDialog_ViewBinding binding;
  final AnchorMoreDialog target;

  AnchorMoreDialogSecondButtonClickListener(AnchorMoreDialog_ViewBinding binding, AnchorMoreDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
