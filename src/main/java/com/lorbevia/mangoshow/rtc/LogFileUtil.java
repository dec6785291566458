/*
 * Resolves the log file path handed to the RTC engine, making the log directory first:
 * app-specific external Documents/log on Android 10 and later, otherwise a package-named folder
 * under the shared external storage root. The file agora-rtc.log itself is not created here.
 */
package com.lorbevia.mangoshow.rtc;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class LogFileUtil {
    public static String getLogFilePath(Context context) {
        File appDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "log");
        } else {
            final String fileName = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + context.getPackageName() + File.separator + "log";
            appDir = new File(fileName);
            // mkdirs also creates the package directory when it does not exist yet.
            if (!appDir.exists()) {
                if (!appDir.mkdirs()) {
                    // Without the directory there is no usable log file path.
                    return "";
                }
            }
        }
        // On the newer branch this is where log gets made; mkdir creates only the final level,
        // while the older branch already made the whole chain with mkdirs.
        if (appDir != null && !appDir.exists()) {
            if (!appDir.mkdir()) {
                return "";
            }
        }
        final File logFile = new File(appDir, "agora-rtc.log");
        return logFile.getAbsolutePath();
    }
}
