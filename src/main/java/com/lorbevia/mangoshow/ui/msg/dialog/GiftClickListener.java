/*
 * Forwards a debounced click on the gift view to ChatDialog.onClick, which dispatches it by view
 * id.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GiftClickListener extends DebouncingOnClickListener {
  final ChatDialog_ViewBinding binding;

  final ChatDialog dialog;

  GiftClickListener(ChatDialog_ViewBinding binding, ChatDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    this.dialog.onClick(view);
  }
}
