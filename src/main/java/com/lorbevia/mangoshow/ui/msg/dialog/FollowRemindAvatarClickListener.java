/*
 * Forwards each debounced click on the avatar view (R.id.follow_remind_avatar_iv) to
 * FollowRemindDialog.onClick, which opens a ProfileDialog for the anchor.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FollowRemindAvatarClickListener extends DebouncingOnClickListener {
  final FollowRemindDialog_ViewBinding binding;

  final FollowRemindDialog dialog;

  FollowRemindAvatarClickListener(FollowRemindDialog_ViewBinding binding, FollowRemindDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    // Passes the view itself so onClick can switch on its id.
    this.dialog.onClick(view);
  }
}
