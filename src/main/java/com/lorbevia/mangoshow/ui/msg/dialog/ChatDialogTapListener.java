/*
 * Forwards each debounced click on a view bound by ChatDialog_ViewBinding to ChatDialog.onClick,
 * passing the clicked view on unchanged.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatDialogTapListener extends DebouncingOnClickListener {
  final ChatDialog_ViewBinding binding;

  final ChatDialog dialog;

  ChatDialogTapListener(ChatDialog_ViewBinding binding, ChatDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    // Runs only for clicks that get past ButterKnife's debounce.
    this.dialog.onClick(view);
  }
}
