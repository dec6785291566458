package com.lorbevia.mangoshow.ui.login.activity;

/**
 * Enables the action once the password has at least 6 characters, as on the bind-phone password screen.
 */
class SetPwdActivityTextWatcher extends ActionEnablingWatcher {

    SetPwdActivityTextWatcher(SetPwdActivity activity) {
        super(activity.mActionTv, 6);
    }
}
