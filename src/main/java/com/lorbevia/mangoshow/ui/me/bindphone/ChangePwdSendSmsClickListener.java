/*
 * Passes each debounced click to ChangePwdSmsActivity.onViewClicked; on tvSendSms, that requests a
 * new SMS code.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePwdSendSmsClickListener extends DebouncingOnClickListener {
  final ChangePwdSmsActivity_ViewBinding binding;

  final ChangePwdSmsActivity activity;

   ChangePwdSendSmsClickListener(ChangePwdSmsActivity_ViewBinding binding, ChangePwdSmsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The activity switches on this view's id and calls sendSmsCode for tvSendSms.
    activity.onViewClicked(view);
  }
}
