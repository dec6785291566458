/*
 * Passes each debounced click to ChangePwdSmsActivity.onViewClicked; on tvAction, that checks the
 * entered SMS code.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePwdActionClickListener extends DebouncingOnClickListener {
  final ChangePwdSmsActivity_ViewBinding binding;

  final ChangePwdSmsActivity activity;

   ChangePwdActionClickListener(ChangePwdSmsActivity_ViewBinding binding, ChangePwdSmsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The activity switches on this view's id to pick the code check.
    activity.onViewClicked(view);
  }
}
