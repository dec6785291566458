/*
 * Forwards every text change in the chat input to ChatActivity.onInputTextChanged with its
 * arguments unchanged. The callbacks before and after a change do nothing, so the activity sees
 * each edit once, as it happens.
 */
package com.lorbevia.mangoshow.ui.msg.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ChatInputWatcher implements TextWatcher {

    final ChatActivity_ViewBinding binding;
    final ChatActivity activity;

    ChatInputWatcher(ChatActivity_ViewBinding binding, ChatActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.onInputTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
