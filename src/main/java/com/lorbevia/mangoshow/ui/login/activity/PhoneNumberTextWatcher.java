package com.lorbevia.mangoshow.ui.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables "next" once a phone number is typed.
 */
class PhoneNumberTextWatcher implements TextWatcher {

    final PhoneNumberActivity activity;

    PhoneNumberTextWatcher(PhoneNumberActivity activity) {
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
