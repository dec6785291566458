/*
 * Handles the reply to a fresh download. It streams the whole body in 2 KB reads into the temp
 * file, renames that file to the target and reports success to Download. A network error or any
 * exception while writing reports failure instead. The streams are closed in finally whatever the
 * outcome.
 */
package com.en.download.core

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class FullDownloadCallback(
    val download: Download,
    val url: String,
    val aim: File,
    val temp: File,
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        download.onDownloadFailed(url, e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        // A length of zero reports success for the target path without writing anything. An
        // unknown length of -1 still takes the streaming path.
        val all: Long = response.body!!.contentLength()
        if (all == 0L) {
            download.notifySuccess(url, null, aim.absolutePath)
            return
        }
        download.notifyStart(url, 0, all)
        var `is`: java.io.InputStream? = null
        var bis: java.io.BufferedInputStream? = null
        var fos: java.io.FileOutputStream? = null
        try {
            `is` = response.body!!.byteStream()
            bis = BufferedInputStream(`is`)
            // FileOutputStream truncates the temp file, so any bytes from an earlier attempt are
            // replaced rather than appended to.
            fos = FileOutputStream(temp)
            val buffer = ByteArray(2 * 1024)
            var bytesRead: Int
            bytesRead = bis.read(buffer)
            while (bytesRead != -1) {
                fos.write(buffer, 0, bytesRead)
                bytesRead = bis.read(buffer)
            }
            fos.flush()
            //修改文件名
            download.renameFile(temp, aim)
            download.notifySuccess(url,null, aim.absolutePath)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // A failure mid-stream leaves the partial temp file in place, so the next download()
            // of this URL takes the resume path.
            download.onDownloadFailed(url, e.message)
        } finally {
            try {
                `is`?.close()
                bis?.close()
                fos?.close()
            } catch (e: java.lang.Exception) {
                download.onDownloadFailed(url, e.message)
            }
        }
    }
}
