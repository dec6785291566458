/*
 * Feeds emoji panel events into ChatActivity's input field. A chosen emoji's unicode text is
 * appended at the end of the field, and a delete press is sent to the field as a key-down
 * backspace event.
 */
package com.lorbevia.mangoshow.ui.msg.activity;

import android.view.KeyEvent;

import com.lorbevia.mangoshow.data.model.Emoji;
import com.lorbevia.mangoshow.ui.widget.emojiview.EmojiView;

class ChatEmojiListener implements EmojiView.EmojiListener {

    final ChatActivity activity;

    ChatEmojiListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiSelected(Emoji emoji) {
        activity.mInputEdt.append(emoji.getUnicode());
    }

    @Override
    public void onDelete() {
        activity.mInputEdt.dispatchKeyEvent(new KeyEvent(0, KeyEvent.KEYCODE_DEL));
    }
}
