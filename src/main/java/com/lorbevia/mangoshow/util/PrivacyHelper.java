package com.lorbevia.mangoshow.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.base.BaseActivity;

/**
 * The user's consent to the user agreement and privacy policy, kept in the "privacy"
 * preferences. Sign-in with a third party and reading the advertising id wait for it.
 */
public final class PrivacyHelper {

    private static final String PRIVACY = "privacy";

    private static final String AGREED = "agreed";

    private PrivacyHelper() {
    }

    /**
     * True once the user has agreed. Otherwise returns false and, with ask, shows the consent
     * dialog; agreeing there is stored, and the user then starts the action again.
     */
    public static boolean checkAgreed(BaseActivity activity, boolean ask) {
        if (isAgreed(activity)) {
            return true;
        }
        if (ask) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.privacy_consent_message)
                    .setPositiveButton(R.string.privacy_consent_agree, (dialog, which) ->
                            preferences(activity).edit().putBoolean(AGREED, true).apply())
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
        return false;
    }

    /**
     * The advertising id may be read only after consent.
     */
    public static boolean isAdIdAllowed(Context context) {
        return isAgreed(context);
    }

    private static boolean isAgreed(Context context) {
        return preferences(context).getBoolean(AGREED, false);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PRIVACY, Context.MODE_PRIVATE);
    }
}
