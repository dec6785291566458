/*
 * Calls GuestLiveDialog.onClick with the clicked view after the base class has debounced the
 * click; JoinAudioClickListener and the dialog's other listeners share this entry point.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JoinVideoClickListener extends DebouncingOnClickListener {
  final GuestLiveDialog_ViewBinding binding;
  final GuestLiveDialog target;

  JoinVideoClickListener(GuestLiveDialog_ViewBinding binding, GuestLiveDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
