/*
 * Forwards each debounced click on the blacklist view (R.id.chat_more_black_tv) to
 * ChatMoreDialog.onClick, which toggles the blacklist state and tracks the event.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatMoreBlackClickListener extends DebouncingOnClickListener {
  final ChatMoreDialog_ViewBinding binding;

  final ChatMoreDialog dialog;

  ChatMoreBlackClickListener(ChatMoreDialog_ViewBinding binding, ChatMoreDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    this.dialog.onClick(view);
  }
}
