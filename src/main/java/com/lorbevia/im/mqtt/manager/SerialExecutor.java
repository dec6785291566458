/*
 * Gives each subclass instance its own single-thread executor, so submitted runnables run one at a
 * time in submission order.
 */
package com.lorbevia.im.mqtt.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class SerialExecutor implements MessageProcessor {

    private final ExecutorService executor;

    SerialExecutor() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    void execute(Runnable runnable) {
        this.executor.submit(runnable);
    }
}
