package com.lorbevia.mangoshow.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Uris for files handed to other apps: from Android N on they must be content:// Uris of the app's
 * FileProvider (authority "<package>.fileprovider"); before that file:// Uris work.
 */
public final class FileUriUtil {

    private FileUriUtil() {
    }

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Sets data and type together; with grantRead the receiving app may read the Uri.
     */
    public static void setIntentData(Intent intent, String type, Uri uri, boolean grantRead) {
        intent.setDataAndType(uri, type);
        if (grantRead) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }
}
