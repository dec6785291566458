package com.lorbevia.mangoshow.ui.login.activity;

/**
 * Enables submit once an SMS code is typed.
 */
class SignUpTextWatcher extends ActionEnablingWatcher {

    SignUpTextWatcher(SignUpActivity activity) {
        super(activity.mActionTv, 1);
    }
}
