/*
 * Positive-button listener for the disabled-DownloadManager dialog; it ignores which button was
 * pressed and opens the downloads provider settings, using the context captured when the dialog
 * was built.
 */
package com.lorbevia.mangoshow.loader;

import android.content.Context;
import android.content.DialogInterface;

final class DownloadSettingsClickListener implements DialogInterface.OnClickListener {

    final Context context;

    DownloadSettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DownloadManagerUtil.openDownloadSettings(context);
    }
}
