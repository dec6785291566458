package com.en.download.util

import java.io.File

/**
 * Where Download stores a url's file inside dir; the file exists once the download has finished.
 */
object DownloadFileUtils {

    fun getLocalPath(url: String, dir: String, temp: Boolean): String {
        return File(dir, FileNames.getFileName(url, temp)).absolutePath
    }
}
