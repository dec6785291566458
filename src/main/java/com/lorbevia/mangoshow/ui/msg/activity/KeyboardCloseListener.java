/*
 * Keyboard watcher callback that closes the emoji panel and clears its flag whenever the keyboard
 * height changes; a closed keyboard needs no action.
 */
package com.lorbevia.mangoshow.ui.msg.activity;

import com.lorbevia.mangoshow.util.KeyboardWatcher;

class KeyboardCloseListener implements KeyboardWatcher.KeyboardListener {
    final ChatActivity activity;

    KeyboardCloseListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        activity.emojiShown = false;
        activity.hideEmojiView();
    }

    @Override
    public void onKeyboardClosed() {

    }
}
