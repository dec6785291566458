/*
 * Names the pool threads of TaskExecutor "AsyncTask #1", "AsyncTask #2" and so on, using a counter
 * that lives as long as the factory.
 */
package com.lorbevia.mangoshow.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class AsyncTaskThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCount;
    final TaskExecutor owner;

    AsyncTaskThreadFactory(TaskExecutor owner) {
        this.owner = owner;
        threadCount = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // getAndIncrement returns the old value, so the first thread gets #1.
        return new Thread(runnable, "AsyncTask #" + threadCount.getAndIncrement());
    }
}
