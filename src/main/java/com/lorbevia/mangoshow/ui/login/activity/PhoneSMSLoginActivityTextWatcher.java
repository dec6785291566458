package com.lorbevia.mangoshow.ui.login.activity;

/**
 * Enables login once an SMS code is typed.
 */
class PhoneSMSLoginActivityTextWatcher extends ActionEnablingWatcher {

    PhoneSMSLoginActivityTextWatcher(PhoneSMSLoginActivity activity) {
        super(activity.mLoginTv, 1);
    }
}
