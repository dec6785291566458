package com.lorbevia.mangoshow.ui.login.activity;

/**
 * Enables login once a password is typed.
 */
class PhonePwdTextWatcher extends ActionEnablingWatcher {

    PhonePwdTextWatcher(PhonePwdLoginActivity activity) {
        super(activity.mLoginTv, 1);
    }
}
