/*
 * Routes taps on the charge-record back button to onBackClick, while the debouncing base class
 * drops rapid repeat taps.
 */
package com.lorbevia.mangoshow.ui.me.wallet.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChargeRecordBackListener extends DebouncingOnClickListener {
  final ChargeRecordActivity_ViewBinding binding;

  final ChargeRecordActivity activity;

  ChargeRecordBackListener(ChargeRecordActivity_ViewBinding binding,
      ChargeRecordActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    // The tapped view is passed through unchanged.
    activity.onBackClick(p0);
  }
}
