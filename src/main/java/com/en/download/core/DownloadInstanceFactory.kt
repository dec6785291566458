package com.en.download.core

/**
 * 负责创建 Download 实例的工厂
 * 每次调用 create() 都会返回一个新的实例
 */
object DownloadInstanceFactory {

    /**
     * Returns a new Download on every call; the shared one is Download.instance.
     */
    fun create(): Download {
        return Download()
    }
}
