package com.lorbevia.mangoshow.util;

import android.app.Activity;

import com.lorbevia.mangoshow.ui.login.activity.LoginActivity;

/**
 * Sends the user to the login screen as the only screen of a new task and closes the caller.
 */
public final class LoginNavigator {

    private LoginNavigator() {
    }

    public static void toLogin(Activity activity) {
        activity.startActivity(LoginActivity.createIntent(activity));
        activity.finish();
    }
}
