/*
 * Passes a click on a bound LoginActivity view to the activity's onClick; the
 * DebouncingOnClickListener base drops further clicks that land too soon after one, so a quick
 * double tap runs onClick once.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivityFirstClickListener extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;

  final LoginActivity activity;

  LoginActivityFirstClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
