/*
 * Passes each click the debounce lets through to BindPhoneSetPwdActivity.onViewClicked, which
 * chooses the action from the view's id.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetPwdSecondClickListener extends DebouncingOnClickListener {
  final BindPhoneSetPwdActivity_ViewBinding binding;

  final BindPhoneSetPwdActivity activity;

   SetPwdSecondClickListener(BindPhoneSetPwdActivity_ViewBinding binding, BindPhoneSetPwdActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is passed on unchanged so the activity can read its id.
    activity.onViewClicked(view);
  }
}
