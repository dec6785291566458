/*
 * Adapts the chat adapter's item callbacks to ChatDialog. A tap on a message goes to
 * handleMessageClick, and an upload-retry tap goes to resendMessage, each with the tapped view and
 * its message.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.view.View;

import com.lorbevia.mangoshow.data.model.ChatInfo;
import com.lorbevia.mangoshow.ui.msg.adapter.ChatAdapter;

class ChatItemActionListener implements ChatAdapter.ChatItemListener {
  final ChatDialog dialog;

  ChatItemActionListener(final ChatDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(View view, ChatInfo chat) {
    dialog.handleMessageClick(view, chat);
  }

  @Override
  public void onUploadRetry(View view, ChatInfo chat) {
    dialog.resendMessage(view, chat);
  }
}
