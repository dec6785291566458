/*
 * A process-wide thread pool for background jobs such as saving share images. It is created lazily
 * through a holder class, and it accepts plain Runnables.
 */
package com.lorbevia.mangoshow.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

    private final ThreadPoolExecutor executor;

    /**
     * The JVM loads the holder class on the first getInstance call, which gives one instance
     * without explicit locking.
     */
    private static class SingletonHolder {
        private static final TaskExecutor INSTANCE = new TaskExecutor();
    }

    public static TaskExecutor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
        AsyncTaskThreadFactory factory = new AsyncTaskThreadFactory(this);
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // The core size is cpuCount - 1, limited to the range 2 to 4. For example, 8 CPUs give 4
        // and 2 CPUs give 2.
        int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
        // For example, 8 CPUs allow up to 17 threads.
        int maximumPoolSize = cpuCount * 2 + 1;
        int keepAliveTime = 30;
        // Threads beyond the core are added only once these 128 slots are full. When both the
        // queue and the maximum thread count are full, the default policy throws
        // RejectedExecutionException.
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue, factory);
        // Core threads also stop after 30 s idle, so an unused pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public void execute(Runnable runnable) {
        // A null task is ignored rather than passed to the pool.
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}
