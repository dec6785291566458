/*
 * Sends debounced clicks on the go-live view to LiveRemindDialog.onGoLive. The base class drops
 * rapid repeat taps before they reach the dialog.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveRemindClickListener extends DebouncingOnClickListener {
  final LiveRemindDialog_ViewBinding binding;
  final LiveRemindDialog dialog;

  LiveRemindClickListener(final LiveRemindDialog_ViewBinding binding,
      final LiveRemindDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View p0) {
    dialog.onGoLive(p0);
  }
}
