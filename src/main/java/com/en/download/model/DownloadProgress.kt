package com.en.download.model

/**
 * Posted on the EventBus for each download: state STATE_DOWNLOADING when the body starts,
 * then STATE_SUCCESS with the local file path or STATE_FAILED.
 */
class DownloadProgress(val url: String, val state: Int, val filePath: String?) {

    companion object {
        const val STATE_DOWNLOADING = 1
        const val STATE_SUCCESS = 2
        const val STATE_FAILED = 3
    }
}
