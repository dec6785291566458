package com.en.download.util

import android.net.Uri
import com.en.download.model.DownloadProgress
import org.greenrobot.eventbus.EventBus

/**
 * Naming of download files and the progress events Download reports (DownloadProgress on the
 * default EventBus).
 */
object DownloadUtils {

    fun getFileName(url: String, temp: Boolean): String = FileNames.getFileName(url, temp)

    fun onStart(url: String, start: Long, all: Long) {
        EventBus.getDefault().post(DownloadProgress(url, DownloadProgress.STATE_DOWNLOADING, null))
    }

    fun onSuccess(url: String, uri: Uri?, path: String?) {
        EventBus.getDefault().post(DownloadProgress(url, DownloadProgress.STATE_SUCCESS, path ?: uri?.path))
    }

    /**
     * reason is the failure's message, not a path.
     */
    fun onFailure(url: String, reason: String?) {
        LogUtils.log("DownloadUtils", "$url failed: $reason")
        EventBus.getDefault().post(DownloadProgress(url, DownloadProgress.STATE_FAILED, null))
    }
}
