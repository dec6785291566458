/*
 * Routes debounced clicks on the forgot-password back control to the same
 * ForgetPwdActivity.onClick as the action view, so that handler must tell the two apart by view.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final ForgetPwdActivity_ViewBinding binding;

  final ForgetPwdActivity activity;

  BackClickListener(ForgetPwdActivity_ViewBinding binding, ForgetPwdActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
};
