/*
 * Forwards debounced clicks from the chat screen's back control to ChatActivity.onClick, which
 * picks the action by view. ButterKnife's base class drops rapid repeat taps.
 */
package com.lorbevia.mangoshow.ui.msg.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatBackClickListener extends DebouncingOnClickListener {

    final ChatActivity_ViewBinding binding;
    final ChatActivity activity;

    ChatBackClickListener(ChatActivity_ViewBinding binding, ChatActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
