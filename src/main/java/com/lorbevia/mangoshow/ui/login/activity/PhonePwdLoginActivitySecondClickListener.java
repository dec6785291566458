/*
 * Sends clicks from one more bound PhonePwdLoginActivity view to activity.onClick, relying on the
 * debouncing base class so that a burst of taps is handled only once.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhonePwdLoginActivitySecondClickListener extends DebouncingOnClickListener {
  final PhonePwdLoginActivity_ViewBinding binding;

  final PhonePwdLoginActivity activity;

  PhonePwdLoginActivitySecondClickListener(PhonePwdLoginActivity_ViewBinding binding, PhonePwdLoginActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
