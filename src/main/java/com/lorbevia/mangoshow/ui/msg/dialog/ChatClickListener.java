/*
 * Forwards debounced clicks on a bound chat view to ChatDialog.onClick. The debouncing base class
 * drops rapid repeat taps before they get there.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatClickListener extends DebouncingOnClickListener {
  final ChatDialog_ViewBinding binding;
  final ChatDialog dialog;

  ChatClickListener(final ChatDialog_ViewBinding binding, final ChatDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View v) {
    dialog.onClick(v);
  }
}
