package com.lorbevia.mangoshow.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Uris for files the app reads itself (image pipelines inside the process take file:// Uris).
 */
public final class UriUtils {

    private UriUtils() {
    }

    public static Uri getUriForFile(Context context, File file) {
        return Uri.fromFile(file);
    }
}
