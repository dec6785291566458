/*
 * Calls ProfileDialog.onClick with the clicked view after the base class has debounced the click,
 * sharing that entry point with the avatar, chat, follow and setting listeners.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileReportClickListener extends DebouncingOnClickListener {
  final ProfileDialog_ViewBinding binding;
  final ProfileDialog target;

  ProfileReportClickListener(ProfileDialog_ViewBinding binding, ProfileDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
