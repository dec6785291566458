/*
 * Forwards the clicked view to GuestLiveDialog.onClick, the method the hang-up, action and
 * join-video listeners also call; the debouncing base class filters out repeated taps.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JoinAudioClickListener extends DebouncingOnClickListener {
  final GuestLiveDialog_ViewBinding binding;
  final GuestLiveDialog target;

  JoinAudioClickListener(GuestLiveDialog_ViewBinding binding, GuestLiveDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
