/*
 * Drives ChangePwdSmsActivity's send button during the resend wait. Each tick shows the remaining
 * seconds and keeps the button disabled; finishing restores the label and enables it.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.os.CountDownTimer;

import com.lorbevia.mangoshow.R;

class CodeCountDownTimer extends CountDownTimer {
    CodeCountDownTimer(ChangePwdSmsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    final ChangePwdSmsActivity activity;

    @Override
    public void onFinish() {
        activity.tvSendSms.setText(R.string.bp_send_sms_btn);
        activity.tvSendSms.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String format = activity.getResources().getString(R.string.bp_count_down);
        // Integer division truncates: with 59,400 ms left the text shows 59.
        String msg = String.format(format, millisUntilFinished / 1000);
        activity.tvSendSms.setText(msg);
        activity.tvSendSms.setEnabled(false);
    }
}
