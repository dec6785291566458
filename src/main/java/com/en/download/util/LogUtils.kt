/*
 * Sends debug-level messages to the Android log under the given tag.
 */
package com.en.download.util

import android.util.Log

object LogUtils {

    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
