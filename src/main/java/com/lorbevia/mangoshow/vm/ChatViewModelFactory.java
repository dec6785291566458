/*
 * Lets ViewModelProvider build a ChatViewModel for one chat id; the no-argument constructor leaves
 * chatId at 0, and create ignores the requested class.
 */
package com.lorbevia.mangoshow.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ChatViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private long chatId;

    public ChatViewModelFactory() {
    }

    public ChatViewModelFactory(long chatId) {
        this.chatId = chatId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new ChatViewModel(chatId);
    }
}
