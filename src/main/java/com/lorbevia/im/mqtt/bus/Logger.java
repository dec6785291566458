/*
 * Thin wrapper over android.util.Log with a debug, error, info and warn pair, where each
 * two-argument form passes a null Throwable to the three-argument form. Every call is dropped
 * unless the static enabled flag is true and both tag and message are non-empty.
 */
package com.lorbevia.im.mqtt.bus;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    /**
     * Static switch read by every level; as a Java boolean it starts false.
     */
    private static boolean enabled;

    public static void debug(String tag, String message) {
        debug(tag, message, null);
    }

    public static void error(String tag, String message) {
        error(tag, message, null);
    }

    public static void info(String tag, String message) {
        info(tag, message, null);
    }

    public static void warn(String tag, String message) {
        warn(tag, message, null);
    }

    public static void debug(String tag, String message, Throwable t) {
        // TextUtils.isEmpty treats null and "" alike, so a null tag or message is skipped quietly
        // instead of reaching Log.
        if (!enabled || TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }

        Log.d(tag, message, t);
    }

    public static void error(String tag, String message, Throwable t) {
        if (!enabled || TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }

        Log.e(tag, message, t);
    }

    public static void info(String tag, String message, Throwable t) {
        if (!enabled || TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }

        Log.i(tag, message, t);
    }

    public static void warn(String tag, String message, Throwable t) {
        if (!enabled || TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }

        Log.w(tag, message, t);
    }
}
