/*
 * Downloads URLs into a directory through OkHttp, keeping each in-flight URL in a list shared by
 * every Download object so that a second request for the same URL is dropped until the first one
 * ends. download() first checks for a finished target file. If there is none, it resumes from a
 * partial temp file with a Range request, or it creates the temp file and fetches the whole body.
 * The callbacks write the temp file, rename it to the target and report back through notifyStart,
 * notifySuccess or onDownloadFailed. Only those last two remove a URL from the list, so any path
 * that adds a URL has to end in one of them or the URL stays blocked.
 */
package com.en.download.core

import android.net.Uri
import android.text.TextUtils
import com.en.download.net.DownloadInterceptor
import com.en.download.util.DownloadUtils
import com.en.download.util.LogUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

class Download {

    companion object {

        /**
         * Built lazily once under a lock. The factory returns a new Download on every call, so
         * this object is shared only because it is cached here.
         */
        val instance: Download by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DownloadInstanceFactory.create()
        }

        /**
         * Because this list sits in the companion, every Download object shares it, not only
         * instance. It is locked explicitly below because the contains check and the add must
         * happen as one step.
         */
        private val mUrlList: MutableList<String> by lazy {
            UrlListFactory.create()
        }
    }

    fun download(url: String,  absolutePath: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // The check and the insert run under one lock, so two threads passing the same URL cannot
        // both start it. The duplicate call returns silently and gets no callback.
        synchronized(mUrlList) {
            if (mUrlList.contains(url)) {
                return
            }
            mUrlList.add(url)
        }
        val dirFile = File(absolutePath)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        /** 目标文件名称  */
        val aimFile: File = File(dirFile, DownloadUtils.getFileName(url, false))
        // A finished target goes straight to success, which also removes the URL that was just
        // added to the list.
        if (aimFile.exists()) {
            /** 目标文件存在，说明已经下载过 */
            notifySuccess(url, null, aimFile.absolutePath)
            return
        }
        /** 临时文件名  */
        val tempFile: File = File(dirFile, DownloadUtils.getFileName(url, true))
        // The temp file comes from getFileName called with true. Its presence alone chooses the
        // resume path, even if it holds zero bytes.
        if (tempFile.exists()) {
            /** 断点续传 */
            resumeDownload(tempFile, aimFile, url)
        } else {
            // If the temp file cannot be created, onDownloadFailed releases the URL before
            // returning.
            try {
                tempFile.createNewFile()
            } catch (e: Exception) {
               onDownloadFailed(url, e.message)
                return
            }
            /** 重新下载 */
            startDownload(tempFile, aimFile, url)
        }
    }

    /**
     * An empty path rejects the whole batch. Each URL goes through download(), so a repeated URL
     * in urls is skipped while the first copy is still in the list.
     */
    fun downloadAll(urls: List<String>, absolutePath: String) {
        if (urls.isEmpty()) {
            return
        }
        if (absolutePath.isEmpty()) {
            return
        }
        urls.forEach {
            download(it, absolutePath)
        }
    }

    private fun startDownload(
        tempFile: File,
        aimFile: File,
        url: String,
    ) {
        val request: Request = Request.Builder()
            .url(url)
            .build()
        // The call is enqueued through the Firebase Performance wrapper, so this method returns at
        // once and FullDownloadCallback runs later. A new client is built for every download, with
        // a DownloadInterceptor given offset 0.
        FirebasePerfOkHttpClient.enqueue(
            createClient(DownloadInterceptor(0, url))
                .let {
                    it.newCall(request)
                },
            FullDownloadCallback(
                this,
                url,
                aimFile,
                tempFile
            )
        )
    }

    /**
     * The two branches differ only in adding the interceptor. Timeouts are 60 s for connect, 120 s
     * for read and 600 s for write.
     */
    private fun createClient(interceptor: Interceptor?): OkHttpClient {
        val client: OkHttpClient
        if (interceptor == null) {
            client = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS)
                .build()
        } else {
            client = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build()
        }
        return client
    }

    private fun resumeDownload(
        tempFile: File,
        aimFile: File,
        url: String,
    ) {
        val randomFile: RandomAccessFile
        val start: Long
        // The open file is handed to RangeDownloadCallback, which does the writing and the
        // closing.
        randomFile = RandomAccessFile(tempFile, "rw")
        // The current length becomes the resume offset. With 1000 bytes already saved, the header
        // is bytes=1000- and the server is asked for the rest.
        start = randomFile.length()
        val request: Request = Request.Builder()
            .url(url)
            .header("RANGE", "bytes=$start-")
            .build()
        FirebasePerfOkHttpClient.enqueue(
            createClient(DownloadInterceptor(start, url))
                .let {
                    it.newCall(request)
                },
            RangeDownloadCallback(
                this,
                url,
                aimFile,
                start,
                randomFile,
                tempFile
            )
        )
    }

    /**
     * Both callbacks call this after the body is written, turning the temp file into the target
     * that download() later treats as finished.
     */
    internal fun renameFile(oldFile: File, newFile: File) {
        oldFile.renameTo(newFile)
        LogUtils.log(
            "Download",
            "renameFile  " + oldFile.absoluteFile + "  " + newFile.absoluteFile
        )
    }

    /**
     * start is the number of bytes already on disk, and all is the length of this response's body.
     * For a range reply that is only the remaining part.
     */
    fun notifyStart(url: String, start: Long, all: Long) {
        DownloadUtils.onStart(url, start, all)
        LogUtils.log(
            "Download",
            "$url  onStart  " + "all ->" + all + "  start->" + start
        )
    }

    /**
     * The URL is removed before notifying, so a download() call made during the notification is
     * not treated as a duplicate.
     */
    fun notifySuccess(url: String, uri: Uri?, path: String?) {
        synchronized(mUrlList) { mUrlList.remove(url) }
        DownloadUtils.onSuccess(url, uri, path)
        LogUtils.log("Download", url + "  onSuccess  " + uri?.toString() + " " + path)
    }

    /**
     * The second argument carries an exception message here, not a file path, and may be null.
     */
    fun onDownloadFailed(url: String, path: String?) {
        synchronized(mUrlList) { mUrlList.remove(url) }
        DownloadUtils.onFailure(url, path)
        LogUtils.log("Download", url + "  onFailure  " + path)
    }
}
