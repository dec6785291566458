/*
 * Adapter listener that forwards item taps to ChatActivity.onItemChildClick and retry taps to
 * resendMessage. It passes along the tapped view so the activity can branch on its id.
 */
package com.lorbevia.mangoshow.ui.msg.activity;

import android.view.View;

import com.lorbevia.mangoshow.data.model.ChatInfo;
import com.lorbevia.mangoshow.ui.msg.adapter.ChatAdapter;

class ChatItemCallback implements ChatAdapter.ChatItemListener {
    final ChatActivity activity;

    ChatItemCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, ChatInfo chatInfo) {
        activity.onItemChildClick(view, chatInfo);
    }

    @Override
    public void onUploadRetry(View view, ChatInfo chatInfo) {
        activity.resendMessage(view, chatInfo);
    }
}
