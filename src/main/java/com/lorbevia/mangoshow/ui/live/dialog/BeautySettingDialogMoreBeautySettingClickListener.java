/*
 * Calls BeautySettingDialog.onClick with the clicked View once ButterKnife's debounce lets the
 * click through; the reset listener calls the same method, so the View tells them apart.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BeautySettingDialogMoreBeautySettingClickListener extends DebouncingOnClickListener {
  final BeautySettingDialog_ViewBinding binding;
  final BeautySettingDialog target;

  BeautySettingDialogMoreBeautySettingClickListener(BeautySettingDialog_ViewBinding binding, BeautySettingDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
