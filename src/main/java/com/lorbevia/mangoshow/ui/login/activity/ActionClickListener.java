/*
 * Hands debounced clicks on the forgot-password screen's action view to ForgetPwdActivity.onClick,
 * which branches on the view passed. ButterKnife's base class drops repeat taps.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActionClickListener extends DebouncingOnClickListener {
  final ForgetPwdActivity_ViewBinding binding;

  final ForgetPwdActivity activity;

  ActionClickListener(ForgetPwdActivity_ViewBinding binding, ForgetPwdActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
};
