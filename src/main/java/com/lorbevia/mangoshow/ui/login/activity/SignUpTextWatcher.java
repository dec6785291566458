package com.lorbevia.mangoshow.ui.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables submit once an SMS code is typed.
 */
class SignUpTextWatcher implements TextWatcher {

    final SignUpActivity activity;

    SignUpTextWatcher(SignUpActivity activity) {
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
