/*
 * Runnable that releases the shared renderer engine when run; BeautyManager.destroy queues it on
 * TaskExecutor.
 */
package com.lorbevia.mangoshow.beauty;

import render.beauty.BeautyRenderer;

class ReleaseTask implements Runnable {

    final BeautyManager manager;

    ReleaseTask(BeautyManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        BeautyRenderer.releaseEngine();
    }
}
