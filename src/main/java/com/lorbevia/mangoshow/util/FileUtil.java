package com.lorbevia.mangoshow.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shared files (saved images, downloaded packages). From Android Q on they live in MediaStore;
 * before that under rootPath on external storage.
 */
public final class FileUtil {

    /**
     * External storage root with a trailing separator, for the pre-Q layout.
     */
    public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

    private FileUtil() {
    }

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Scoped storage applies from Q on unless the app runs with legacy external storage.
     */
    public static boolean isScopedStorage() {
        return isAndroidQ() && !Environment.isExternalStorageLegacy();
    }

    /**
     * The content Uri of the first row of collection matching selection, or null.
     */
    public static Uri queryUri(Context context, Uri collection, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(collection,
                new String[]{MediaStore.MediaColumns._ID}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(collection, cursor.getLong(0));
            }
        }
        return null;
    }

    public static Uri findMediaStoreUri(Context context, Uri collection, String selection, String[] args) {
        return queryUri(context, collection, selection, args);
    }

    /**
     * A shareable Uri of an existing file, or null when there is no such file.
     */
    public static Uri getUri(Context context, String path) {
        File file = new File(path);
        return file.exists() ? FileUriUtil.getUriForFile(context, file) : null;
    }

    /**
     * The file system path of a file:// Uri or of a MediaStore row; null when unknown.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    /**
     * Saves bitmap as PNG named fileName in the folder dirName (under Pictures in MediaStore from
     * Q on, under rootPath before). Returns its Uri, or null when saving failed.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, String fileName, String dirName) {
        if (isAndroidQ()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + dirName);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    return uri;
                }
            } catch (IOException e) {
                Logger.e("FileUtil", e.getMessage());
            }
            resolver.delete(uri, null, null);
            return null;
        }
        File dir = new File(rootPath + dirName);
        File file = new File(dir, fileName);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            Logger.e("FileUtil", e.getMessage());
            return null;
        }
        return getUri(context, file.getPath());
    }
}
