/*
 * Forwards each debounced click on the follow view (R.id.follow_remind_follow_tv) to
 * FollowRemindDialog.onClick, which sends a follow request for the anchor.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FollowRemindFollowClickListener extends DebouncingOnClickListener {
  final FollowRemindDialog_ViewBinding binding;

  final FollowRemindDialog dialog;

  FollowRemindFollowClickListener(FollowRemindDialog_ViewBinding binding, FollowRemindDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    // Passes the view itself so onClick can switch on its id.
    this.dialog.onClick(view);
  }
}
