package com.lorbevia.mangoshow.ui.live.dialog;

import android.widget.SeekBar;

class BeautySettingDialogSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  final BeautySettingDialog target;

  BeautySettingDialogSeekBarListener(BeautySettingDialog beautySettingDialog) {
    this.target = beautySettingDialog;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // With no filter selected, slider moves are ignored and filterIntensity keeps its old value.
    if (target.currentFilter != null) {
      // Progress 0..100 maps to a filter intensity of 0..1
      target.filterIntensity = ((float) progress) * 1.0f / 100.0f;
      target.currentFilter.setLevel(target.filterIntensity);
      // Runs after setLevel so the view model gets the new value; fromUser is ignored, so
      // programmatic changes apply too.
      target.filterViewModel.updateFilter(target.currentFilter);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
