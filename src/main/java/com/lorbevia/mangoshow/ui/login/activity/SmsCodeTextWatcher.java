package com.lorbevia.mangoshow.ui.login.activity;

/**
 * Enables the code check once an SMS code is typed.
 */
class SmsCodeTextWatcher extends ActionEnablingWatcher {

    SmsCodeTextWatcher(ForgetPwdActivity activity) {
        super(activity.mActionTv, 1);
    }
}
