/*
 * Forwards a debounced click on the Facebook entry to LoginActivity.onClick;
 * DebouncingOnClickListener ignores further clicks until the current one has been handled, so
 * rapid repeated taps trigger one call.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginFacebookClickListener extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;

  final LoginActivity activity;

  LoginFacebookClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
};
