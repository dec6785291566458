/*
 * Passes each click the debounce lets through to BindPhoneSuccessActivity.onViewClicked, which
 * decides what to do from the clicked view's id.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindSuccessFirstClickListener extends DebouncingOnClickListener {
  final BindPhoneSuccessActivity_ViewBinding binding;

  final BindPhoneSuccessActivity activity;

   BindSuccessFirstClickListener(BindPhoneSuccessActivity_ViewBinding binding, BindPhoneSuccessActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view itself is passed on, so the activity can tell which control was tapped.
    activity.onViewClicked(view);
  }
}
