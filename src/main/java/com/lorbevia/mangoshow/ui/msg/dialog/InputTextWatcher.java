/*
 * Relays each text change in the chat input to ChatDialog.onInputTextChanged with the same start,
 * before and count arguments. The before-change and after-change hooks do nothing, so only the
 * change itself reaches the dialog.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
  final ChatDialog_ViewBinding binding;
  final ChatDialog dialog;

  InputTextWatcher(final ChatDialog_ViewBinding binding, final ChatDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    dialog.onInputTextChanged(s, start, before, count);
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
