/*
 * Forwards a debounced click on the keyboard-hide view to ChatDialog.onClick, which closes the
 * emoji panel and the keyboard.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KeyboardHideClickListener extends DebouncingOnClickListener {
  final ChatDialog_ViewBinding binding;

  final ChatDialog dialog;

  KeyboardHideClickListener(ChatDialog_ViewBinding binding, ChatDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    this.dialog.onClick(view);
  }
}
