package com.lorbevia.mangoshow.ui.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables login once an SMS code is typed.
 */
class PhoneSMSLoginActivityTextWatcher implements TextWatcher {

    final PhoneSMSLoginActivity activity;

    PhoneSMSLoginActivityTextWatcher(PhoneSMSLoginActivity activity) {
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
        activity.mLoginTv.setEnabled(s.toString().trim().length() > 0);
    }
}
