/*
 * Forwards a debounced click to SelectTagDialog.onOKClick with the View; ButterKnife's debounce
 * base filters rapid repeat taps before they reach that confirm handler.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectTagDialogOkListener extends DebouncingOnClickListener {
  final SelectTagDialog_ViewBinding binding;
  final SelectTagDialog target;

  SelectTagDialogOkListener(SelectTagDialog_ViewBinding binding, SelectTagDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onOKClick(view);
  }
}
