/*
 * Passes every touch event on the bound view to BeautySettingDialog.onPreviewTouch.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.MotionEvent;
import android.view.View;

class BeautySettingDialogTouchListener implements View.OnTouchListener {
  final BeautySettingDialog_ViewBinding binding;
  final BeautySettingDialog target;

  BeautySettingDialogTouchListener(BeautySettingDialog_ViewBinding binding, BeautySettingDialog beautySettingDialog) {
    this.binding = binding;
    this.target = beautySettingDialog;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    target.onPreviewTouch(v, event);
    // Returning true consumes every event, so the view's own onTouchEvent, including its click
    // handling, never runs.
    return true;
  }
}
