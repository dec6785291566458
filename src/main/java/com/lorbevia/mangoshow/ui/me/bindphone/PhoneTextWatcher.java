/*
 * Forwards phone-field edits, as wired by ChangePwdSmsActivity_ViewBinding, to the activity's
 * afterTextChangePhone; the before and after callbacks do nothing.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.text.Editable;
import android.text.TextWatcher;

import butterknife.internal.Utils;

class PhoneTextWatcher implements TextWatcher {
    PhoneTextWatcher(ChangePwdSmsActivity_ViewBinding binding, ChangePwdSmsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    final ChangePwdSmsActivity_ViewBinding binding;

    final ChangePwdSmsActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on onTextChanged, not afterTextChanged. castParam casts the CharSequence to
        // Editable and names these methods if the cast fails.
        activity.afterTextChangePhone(Utils.castParam(s, "onTextChanged", 0, "afterTextChangePhone", 0, Editable.class));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
