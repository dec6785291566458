package com.lorbevia.mangoshow.ui.msg.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.lorbevia.mangoshow.R;

/**
 * A debounced click on view R.id.chat_more_cancel_tv, forwarded to ChatMoreDialog.onClick, which dismisses and
 * opens the user info.
 */
class ChatMoreCancelClickListener extends DebouncingOnClickListener {
  final ChatMoreDialog_ViewBinding binding;

  final ChatMoreDialog dialog;

  ChatMoreCancelClickListener(ChatMoreDialog_ViewBinding binding, ChatMoreDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    this.dialog.onClick(view);
  }
}
