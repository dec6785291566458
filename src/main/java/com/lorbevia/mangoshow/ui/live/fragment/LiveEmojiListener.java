/*
 * Connects the emoji panel to LiveFragment's input field: a chosen emoji's unicode text is
 * appended, and delete acts as a backspace key press.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.KeyEvent;

import com.lorbevia.mangoshow.data.model.Emoji;
import com.lorbevia.mangoshow.ui.widget.emojiview.EmojiView;

class LiveEmojiListener implements EmojiView.EmojiListener {
    final LiveFragment fragment;

    LiveEmojiListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmojiSelected(Emoji emoji) {
        fragment.mInputEdt.append(emoji.getUnicode());
    }

    @Override
    public void onDelete() {
        // Only a key-down event is built. Dispatching it to the field deletes text the same way a
        // keyboard backspace would.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        fragment.mInputEdt.dispatchKeyEvent(event);
    }
}
