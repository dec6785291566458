/*
 * Counts down the SMS login screen's send-code label, keeping it disabled and showing the
 * remaining seconds on each tick. On finish it restores the get-code text and enables the label
 * again.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.os.CountDownTimer;

import com.lorbevia.mangoshow.R;

class PhoneSMSLoginActivityCountDownTimer extends CountDownTimer {
  final PhoneSMSLoginActivity activity;

  PhoneSMSLoginActivityCountDownTimer(PhoneSMSLoginActivity activity, long millisInFuture, long countDownInterval) {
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
    String format = activity.getResources().getString(R.string.text_second);
    // Seconds are floored by integer division, so 5999 ms left shows 5.
    activity.mSendSMSTv.setText(String.format(format, millisUntilFinished / 1000));
    activity.mSendSMSTv.setEnabled(false);
  }
}
