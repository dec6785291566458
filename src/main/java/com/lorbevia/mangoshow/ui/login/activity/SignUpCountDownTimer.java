/*
 * Drives the send-code button's countdown: each tick disables the button and shows the remaining
 * whole seconds through the text_second format, and when time runs out the original label returns
 * and the button is enabled again.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.os.CountDownTimer;

import com.lorbevia.mangoshow.R;

class SignUpCountDownTimer extends CountDownTimer {
  final SignUpActivity activity;

  SignUpCountDownTimer(SignUpActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    activity.mSendSMSTv.setText(R.string.get_verification_code);
    activity.mSendSMSTv.setEnabled(true);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    int formatRes = R.string.text_second;
    String format = activity.getResources().getString(formatRes);
    // Integer division truncates, so 59400 ms remaining shows as 59.
    activity.mSendSMSTv.setText(String.format(format,(millisUntilFinished / 1000) ));
    activity.mSendSMSTv.setEnabled(false);
  }
}
