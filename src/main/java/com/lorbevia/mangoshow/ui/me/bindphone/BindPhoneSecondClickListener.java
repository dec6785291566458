/*
 * Passes each click the debounce lets through to BindPhoneActivity.onViewClicked, which picks the
 * action by the clicked view's id.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindPhoneSecondClickListener extends DebouncingOnClickListener {
  final BindPhoneActivity_ViewBinding binding;

  final BindPhoneActivity activity;

   BindPhoneSecondClickListener(BindPhoneActivity_ViewBinding binding, BindPhoneActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is handed on unchanged, so the activity can switch on its id.
    activity.onViewClicked(view);
  }
}
