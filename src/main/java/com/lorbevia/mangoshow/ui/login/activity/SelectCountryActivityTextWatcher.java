package com.lorbevia.mangoshow.ui.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the country list by the typed text: digits match the dialing code, other text the name.
 */
class SelectCountryActivityTextWatcher implements TextWatcher {

    final SelectCountryActivity activity;

    SelectCountryActivityTextWatcher(SelectCountryActivity activity) {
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
        activity.filterCountries(s.toString().trim());
    }
}
