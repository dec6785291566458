/*
 * Hands the clicked view to ProfileDialog.onClick once DebouncingOnClickListener lets the click
 * through; the dialog's other profile listeners call the same method with their own views.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileFollowClickListener extends DebouncingOnClickListener {
  final ProfileDialog_ViewBinding binding;
  final ProfileDialog target;

  ProfileFollowClickListener(ProfileDialog_ViewBinding binding, ProfileDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
