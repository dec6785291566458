package com.lorbevia.mangoshow.ui.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the action once the password has at least 6 characters, as on the bind-phone password screen.
 */
class SetPwdActivityTextWatcher implements TextWatcher {

    final SetPwdActivity activity;

    SetPwdActivityTextWatcher(SetPwdActivity activity) {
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
        activity.mActionTv.setEnabled(s.toString().trim().length() >= 6);
    }
}
