/*
 * Forwards clicks on the next button to FillProfileActivity.onViewClick, which validates the
 * gender choice and submits the profile.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextClickListener extends DebouncingOnClickListener {
  final FillProfileActivity_ViewBinding binding;

  final FillProfileActivity activity;

  NextClickListener(FillProfileActivity_ViewBinding binding, FillProfileActivity activity) {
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
