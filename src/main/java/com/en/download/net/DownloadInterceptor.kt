package com.en.download.net

import com.en.download.util.LogUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each download answer and turns an HTTP error into a call failure, so an error page is
 * never written into the file. start is the byte offset a resumed download asks for.
 */
class DownloadInterceptor(private val start: Long, private val url: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        LogUtils.log("DownloadInterceptor", "$url from byte $start: HTTP ${response.code}")
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP ${response.code} for $url")
        }
        return response
    }
}
