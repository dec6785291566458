/*
 * Handles the reply to a resume request. It writes the body into the temp file through the
 * RandomAccessFile that resumeDownload already opened, then renames the file to the target and
 * reports to Download. That file handle is closed here on a network failure, on an empty body and
 * in finally.
 */
package com.en.download.core

import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class RangeDownloadCallback(
    val download: Download,
    val url: String,
    val aim: File,
    val start: Long,
    val randomFile: RandomAccessFile,
    val temp: File,
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        runCatching { randomFile.close() }
        download.onDownloadFailed(url, e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        val all: Long = response.body!!.contentLength()
        // A length of zero closes the file and reports success with the target path without
        // renaming the temp file.
        if (all == 0L) {
            runCatching { randomFile.close() }
            download.notifySuccess(url, null, aim.absolutePath)
            return
        }
        download.notifyStart(url, start, all)
        var `is`: java.io.InputStream? = null
        var bis: java.io.BufferedInputStream? = null
        try {
            `is` = response.body!!.byteStream()
            bis = BufferedInputStream(`is`)
            // Skips past the bytes already held, so the range body lands after them. A full body
            // (status 200) replaces them from the beginning instead.
            if (response.code == 200) randomFile.setLength(0L)
            // For example, with start 1000 a 206 reply is written from offset 1000, while a 200
            // reply truncates the file to 0 and is written from offset 0.
            randomFile.seek(if (response.code == 200) 0L else start)
            var bytesRead: Int
            val buffer = ByteArray(2 * 1024)
            bytesRead = bis.read(buffer)
            while (bytesRead != -1) {
                randomFile.write(buffer, 0, bytesRead)
                bytesRead = bis.read(buffer)
            }
            // RandomAccessFile writes go straight to the file with no buffer of its own, so no
            // flush is needed before the rename.
            download.renameFile(temp, aim)
            download.notifySuccess(url, null, aim.absolutePath)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // As in the full download, the partial temp file remains on disk for the next resume
            // attempt.
            download.onDownloadFailed(url, e.message)

        } finally {
            try {
                // runCatching stops a failure to close the file from skipping the two stream
                // closes below.
                runCatching { randomFile.close() }
                `is`?.close()
                bis?.close()
            } catch (e: java.lang.Exception) {
                download.onDownloadFailed(url, e.message)
            }
        }
    }
}
