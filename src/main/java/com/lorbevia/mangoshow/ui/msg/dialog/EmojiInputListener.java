/*
 * Feeds the emoji panel into ChatDialog's input field. A picked emoji's unicode text is appended
 * to the end of the field. Delete sends a key-down DEL event, so the field removes text as a
 * backspace would.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.view.KeyEvent;

import com.lorbevia.mangoshow.data.model.Emoji;
import com.lorbevia.mangoshow.ui.widget.emojiview.EmojiView;

class EmojiInputListener implements EmojiView.EmojiListener {
  final ChatDialog dialog;

  EmojiInputListener(final ChatDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onEmojiSelected(Emoji emoji) {
    dialog.mInputEdt.append(emoji.getUnicode());
  }

  @Override
  public void onDelete() {
    dialog.mInputEdt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
  }
}
