package com.en.download.core

import java.util.Collections
import java.util.LinkedList

/**
 * 用于创建线程安全的 URL 列表
 * 每次调用 create 都返回一个新的 synchronizedList 包裹的 LinkedList
 */
object UrlListFactory {

    /**
     * Each call to add, remove or contains runs under the list's own lock, so OkHttp callback
     * threads and callers can share it.
     */
    fun create(): MutableList<String> {
        return Collections.synchronizedList(LinkedList())
    }
}
