/*
 * Checks whether the system downloads provider package is enabled and, if it is not, shows a
 * non-cancelable dialog whose ok button opens that package's settings screen. ensureEnabled
 * returns the result of the check right away, so callers can skip their download on false. The
 * dialog's click goes through DownloadSettingsClickListener to openDownloadSettings, which falls
 * back to the list of all applications when the details screen cannot be opened.
 */
package com.lorbevia.mangoshow.loader;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * DownloadManager Util
 */
public final class DownloadManagerUtil {

    /**
     * Checks whether DownloadManager is enabled or not and shows a dialog if it is disabled.
     *
     * @param context A Context instance.
     * @return true if enabled, false otherwise.
     */
    public static boolean ensureEnabled(Context context) {
        boolean isDMEnabled = isDownloadManagerEnabled(context);
        if (!isDMEnabled) {
            // The dialog is built and shown with the caller's context, so that context must be
            // able to host an AppCompat dialog, such as an Activity.
            AlertDialog alertDialog = buildDisabledDialog(context);
            alertDialog.show();
        }
        return isDMEnabled;
    }

    /**
     * This setView overload with spacing is restricted in AppCompat, hence the lint suppression;
     * the spacing is 50 on the left and right and 30 on the top and bottom.
     */
    @SuppressLint("RestrictedApi") private static AlertDialog buildDisabledDialog(Context context) {
        TextView textView = new AppCompatTextView(context);
        textView.setTextSize(16);
        textView.setText("DownloadManager is disabled. Please enable it.");

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(textView, 50, 30, 50, 30);
        builder.setPositiveButton("ok", new DownloadSettingsClickListener(context));
        // Not cancelable, so the only way out of the dialog is ok, which opens the settings.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        return dialog;
    }

    static void openDownloadSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:com.android.providers.downloads"));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // Fallback when no activity handles the details intent: the list of all applications
            // is opened instead.
            context.startActivity(
                    new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }

    private static boolean isDownloadManagerEnabled(Context context) {
        final String packageName = "com.android.providers.downloads";
        PackageManager packageManager = context.getPackageManager();
        int settingEnabled =
                packageManager.getApplicationEnabledSetting(packageName);
        // COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED exists from API 18, and this branch covers
        // API 19 and up; any other state, including the default, counts as enabled.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return !(settingEnabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || settingEnabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || settingEnabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
            );
        } else {
            return !(settingEnabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || settingEnabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
            );
        }
    }
}
