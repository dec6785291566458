/*
 * Forwards birthday clicks to FillProfileActivity.onViewClick, which opens the date picker.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BirthdayClickListener extends DebouncingOnClickListener {
  final FillProfileActivity_ViewBinding binding;

  final FillProfileActivity activity;

  BirthdayClickListener(FillProfileActivity_ViewBinding binding, FillProfileActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view id passed here picks the action, and the debouncing base class drops rapid repeat
    // clicks first.
    activity.onViewClick(view);
  }
}
