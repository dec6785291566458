/*
 * Forwards a debounced click to ProfileDialog.onClick with the clicked view, the handler the
 * avatar, follow, report and setting listeners share, so only the view tells them apart.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileChatClickListener extends DebouncingOnClickListener {
  final ProfileDialog_ViewBinding binding;
  final ProfileDialog target;

  ProfileChatClickListener(ProfileDialog_ViewBinding binding, ProfileDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
