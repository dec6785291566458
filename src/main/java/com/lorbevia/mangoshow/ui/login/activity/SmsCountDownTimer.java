package com.lorbevia.mangoshow.ui.login.activity;

import android.os.CountDownTimer;

class SmsCountDownTimer extends CountDownTimer {
  final ForgetPwdActivity activity;

  SmsCountDownTimer(ForgetPwdActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    // Restores the send button's label and enables it again.
    activity.mSendSMSTv.setText(2131755534);
    activity.mSendSMSTv.setEnabled(true);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    String seconds = activity.getResources().getString(2131755577);
    // Integer division floors the value, so 59,500 ms remaining shows 59.
    activity.mSendSMSTv.setText(String.format(seconds, millisUntilFinished / 1000));
    activity.mSendSMSTv.setEnabled(false);
  }
}
