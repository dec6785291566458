/*
 * Passes clicks on a bound PhoneSMSLoginActivity view to its onClick; DebouncingOnClickListener
 * suppresses clicks that arrive right after an accepted one, so double taps do not repeat the
 * action.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhoneSMSLoginActivityFirstClickListener extends DebouncingOnClickListener {
  final PhoneSMSLoginActivity_ViewBinding binding;

  final PhoneSMSLoginActivity activity;

  PhoneSMSLoginActivityFirstClickListener(PhoneSMSLoginActivity_ViewBinding binding, PhoneSMSLoginActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
