package com.lorbevia.mangoshow.ui.login.activity;

/**
 * Enables "next" once a phone number is typed.
 */
class PhoneNumberTextWatcher extends ActionEnablingWatcher {

    PhoneNumberTextWatcher(PhoneNumberActivity activity) {
        super(activity.mActionTv, 1);
    }
}
