/*
 * Keeps one view's enabled flag in step with a text field by re-checking the whole text after each
 * edit; subclasses only choose the view and the threshold.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Enables a login screen's action once its field holds at least minLength characters (trimmed).
 */
class ActionEnablingWatcher implements TextWatcher {

    private final View action;
    private final int minLength;

    ActionEnablingWatcher(View action, int minLength) {
        this.action = action;
        this.minLength = minLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Spaces at either end don't count, so with minLength 1 a field holding only spaces leaves
        // the action disabled.
        action.setEnabled(s.toString().trim().length() >= minLength);
    }
}
