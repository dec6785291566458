/*
 * Forwards clicks on the send-SMS view to ForgetPwdActivity.onClick, which requests a verification
 * code.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendSmsClickListener extends DebouncingOnClickListener {
  final ForgetPwdActivity_ViewBinding binding;

  final ForgetPwdActivity activity;

  SendSmsClickListener(ForgetPwdActivity_ViewBinding binding, ForgetPwdActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view id picks the action, and the debouncing base class drops rapid repeat clicks first.
    activity.onClick(view);
  }
}
