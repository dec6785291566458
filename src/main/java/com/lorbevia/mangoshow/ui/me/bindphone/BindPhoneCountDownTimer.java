/*
 * Drives BindPhoneActivity's send-SMS label through a countdown. On each tick it shows the
 * remaining seconds and keeps the label disabled, and when the count ends it shows the resend text
 * and enables it again.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.os.CountDownTimer;

import com.lorbevia.mangoshow.R;

class BindPhoneCountDownTimer extends CountDownTimer {
  final BindPhoneActivity activity;

   BindPhoneCountDownTimer(BindPhoneActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    activity.bindPhoneTvSendSms.setText(R.string.resend_sms);
    activity.bindPhoneTvSendSms.setEnabled(true);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    String rawString = activity.getResources().getString(R.string.return_sms);
    // Integer division drops the remainder, so 59,400 ms left is formatted as 59.
    String clickString = String.format(rawString, millisUntilFinished / 1000);
    activity.bindPhoneTvSendSms.setText(clickString);
    activity.bindPhoneTvSendSms.setEnabled(false);
  }
}
