/*
 * Drives LiveRemindDialog's countdown one message at a time. At a positive count, a message
 * decrements the count and schedules the next message one second later. At zero, it clears pending
 * messages and dismisses the dialog, so a count of 2 ends on the third message.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
  final LiveRemindDialog dialog;

  CountdownHandler(final LiveRemindDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void handleMessage(Message msg) {
    if (dialog.countdownSeconds <= 0) {
      dialog.countdownHandler.removeMessages(0);
      dialog.dismissAllowingStateLoss();
      return;
    }
    dialog.countdownSeconds--;
    dialog.countdownHandler.sendEmptyMessageDelayed(0, 1000L);
  }
}
