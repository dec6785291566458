// Stand-in for PictureSelector's PictureFileUtils: clears the selector's cache of picked-file copies.
package com.luck.picture.lib.tools;

import android.content.Context;

import com.luck.picture.lib.config.PictureConfig;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** The folder (in the app's cache) where picked files are copied. */
    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "PictureSelector");
    }

    /** Deletes the cached copies of that media type (PictureConfig.TYPE_IMAGE). */
    public static void deleteCacheDirFile(Context context, int type) {
        File[] files = getCacheDir(context).listFiles();
        if (type != PictureConfig.TYPE_IMAGE || files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
