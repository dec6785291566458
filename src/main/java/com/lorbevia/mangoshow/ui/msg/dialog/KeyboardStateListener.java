/*
 * On any keyboard state change, clears ChatDialog's emojiShown flag and hides the emoji panel. The
 * keyboard-closed callback does nothing.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import com.lorbevia.mangoshow.util.KeyboardWatcher;

class KeyboardStateListener implements KeyboardWatcher.KeyboardListener {
  final ChatDialog dialog;

  KeyboardStateListener(final ChatDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onKeyboardStateChanged(int stateChanged) {
    dialog.emojiShown = false;
    dialog.hideEmojiPanel();
  }

  @Override
  public void onKeyboardClosed() {
  }
}
