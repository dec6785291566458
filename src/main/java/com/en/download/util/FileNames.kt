package com.en.download.util

import java.security.MessageDigest

/**
 * Local file names of downloads: the MD5 of the url plus the url's file extension, so two urls
 * never share a file; the partial file of a download ends in ".tmp".
 */
class FileNames {

    companion object {

        fun getFileName(url: String, temp: Boolean): String {
            val last = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
            val ext = last.substringAfterLast('.', "")
            val md5 = MessageDigest.getInstance("MD5").digest(url.toByteArray())
                .joinToString("") { "%02x".format(it) }
            val name = if (ext.isEmpty()) md5 else "$md5.$ext"
            return if (temp) "$name.tmp" else name
        }
    }
}
