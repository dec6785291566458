/*
 * Counts down the wait before another SMS code can be requested, disabling ForgetPwdActivity's
 * send button on each tick and restoring it when the time runs out.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.os.CountDownTimer;

import com.lorbevia.mangoshow.R;

class SmsCountDownTimer extends CountDownTimer {
  final ForgetPwdActivity activity;

  SmsCountDownTimer(ForgetPwdActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    // Restores the original label and re-enables the button so another code can be requested.
    activity.mSendSMSTv.setText(R.string.get_verification_code);
    activity.mSendSMSTv.setEnabled(true);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    String seconds = activity.getResources().getString(R.string.text_second);
    // Shows whole seconds by integer division, so 42,700 ms displays as 42.
    activity.mSendSMSTv.setText(String.format(seconds, millisUntilFinished / 1000));
    activity.mSendSMSTv.setEnabled(false);
  }
}
