/*
 * Third PhoneNumberActivity click forwarder, identical in behaviour to the others: after the
 * debouncing base accepts a click, the tapped view goes straight to activity.onClick.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhoneNumberActivityThirdClickListener extends DebouncingOnClickListener {
  final PhoneNumberActivity_ViewBinding binding;

  final PhoneNumberActivity activity;

  PhoneNumberActivityThirdClickListener(PhoneNumberActivity_ViewBinding binding, PhoneNumberActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
