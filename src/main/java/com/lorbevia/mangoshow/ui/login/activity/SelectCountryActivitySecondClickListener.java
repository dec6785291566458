/*
 * Second SelectCountryActivity click forwarder: once the debouncing base accepts a tap, the
 * clicked view is passed straight to activity.onClick, the same handler the first listener calls.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectCountryActivitySecondClickListener extends DebouncingOnClickListener {
  final SelectCountryActivity_ViewBinding binding;

  final SelectCountryActivity activity;

  SelectCountryActivitySecondClickListener(SelectCountryActivity_ViewBinding binding, SelectCountryActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
