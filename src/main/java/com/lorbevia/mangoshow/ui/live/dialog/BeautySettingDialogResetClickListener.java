/*
 * Delivers debounced clicks to BeautySettingDialog.onClick, sharing that handler with the
 * more-setting listener; the DebouncingOnClickListener base drops rapid repeat taps before doClick
 * runs.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BeautySettingDialogResetClickListener extends DebouncingOnClickListener {
  final BeautySettingDialog_ViewBinding binding;
  final BeautySettingDialog target;

  BeautySettingDialogResetClickListener(BeautySettingDialog_ViewBinding binding, BeautySettingDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
