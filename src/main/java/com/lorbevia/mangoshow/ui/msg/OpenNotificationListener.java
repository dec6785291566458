/*
 * Click listener for the notification banner, created by MsgFragment_ViewBinding; it ignores
 * repeated taps in quick succession and otherwise opens the notification settings through the
 * fragment.
 */
package com.lorbevia.mangoshow.ui.msg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenNotificationListener extends DebouncingOnClickListener {
  final MsgFragment_ViewBinding binding;

  final MsgFragment fragment;

  OpenNotificationListener(MsgFragment_ViewBinding binding, MsgFragment target) {
    this.binding = binding;
    this.fragment = target;
  }

  @Override
  public void doClick(View view) {
    fragment.onOpenNotification();
  }
}
