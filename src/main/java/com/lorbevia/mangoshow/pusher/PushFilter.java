/*
 * Adapts the live pusher's custom filter callbacks to a BeautyManager: creation resets it, each
 * processed texture passes through it, and destruction releases it.
 */
package com.lorbevia.mangoshow.pusher;

import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.lorbevia.mangoshow.beauty.BeautyManager;
import com.lorbevia.mangoshow.util.Logger;

class PushFilter implements AlivcLivePushCustomFilter {

    final BeautyManager filter;
    final LivePusher pusher;

    PushFilter(LivePusher pusher, BeautyManager filter) {
        this.pusher = pusher;
        this.filter = filter;
    }

    @Override
    public void customFilterCreate() {
        Logger.debug("LivePusher", "customFilterCreate");
        // Starts from filter level 0 with no effect applied.
        filter.setFilterLevel(0);
        filter.clearEffect();
    }

    @Override
    public int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra) {
        // Returns the texture id produced by the BeautyManager; the extra argument is not used.
        return filter.processTexture(inputTexture, textureWidth, textureHeight);
    }

    @Override
    public void customFilterDestroy() {
        Logger.debug("LivePusher", "customFilterDestroy");
        // Releases the shared BeautyManager, which LivePusher still holds for switchCamera.
        filter.release();
    }

    /**
     * Switch and parameter-update callbacks are accepted and ignored.
     */
    @Override
    public void customFilterSwitch(boolean enble) {
    }

    @Override
    public void customFilterUpdateParam(float internalFloat1, float internalFloat2, float internalFloat3,
                                        float internalFloat4, float overallFloat1, float overallFloat2,
                                        float overallFloat3) {
    }

}
