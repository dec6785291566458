/*
 * Forwards a click on a bound SetPwdActivity view to its onClick, with the debouncing base class
 * dropping quick repeat taps.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetPwdActivityFirstClickListener extends DebouncingOnClickListener {
  final SetPwdActivity_ViewBinding binding;

  final SetPwdActivity activity;

  SetPwdActivityFirstClickListener(SetPwdActivity_ViewBinding binding, SetPwdActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
