/*
 * Tracks one preview view's surface lifecycle and starts the pusher's preview the first time the
 * surface is created.
 */
package com.lorbevia.mangoshow.pusher;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alivc.live.pusher.SurfaceStatus;
import com.lorbevia.mangoshow.util.Logger;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    /**
     * Moves from UNINITED to CREATED on first creation, to CHANGED on any size change, to
     * DESTROYED on teardown, and from DESTROYED to RECREATED when the surface returns.
     */
    private SurfaceStatus status;
    final SurfaceView view;
    final LivePusher pusher;

    PreviewSurfaceCallback(LivePusher pusher, SurfaceView view) {
        this.pusher = pusher;
        this.view = view;
        this.status = SurfaceStatus.UNINITED;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        status = SurfaceStatus.CHANGED;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation starts the preview, and its exceptions are logged; a recreated
        // surface sets RECREATED without calling startPreviewAysnc again.
        if (status == SurfaceStatus.UNINITED) {
            status = SurfaceStatus.CREATED;
            try {
                Logger.info("LivePusher", "startPreviewAysnc");
                pusher.livePusher.startPreviewAysnc(view);
            } catch (Exception e) {
                Logger.error("LivePusher", e.getMessage());
            }
        } else if (status == SurfaceStatus.DESTROYED) {
            status = SurfaceStatus.RECREATED;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        status = SurfaceStatus.DESTROYED;
    }

}
