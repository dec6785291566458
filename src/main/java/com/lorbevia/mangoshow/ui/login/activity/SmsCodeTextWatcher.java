package com.lorbevia.mangoshow.ui.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the code check once an SMS code is typed.
 */
class SmsCodeTextWatcher implements TextWatcher {

    final ForgetPwdActivity activity;

    SmsCodeTextWatcher(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.mActionTv.setEnabled(s.toString().trim().length() > 0);
    }
}
