/*
 * Starts the RTC engine when the push preview surface is created and stops it when the surface is
 * destroyed, logging each callback.
 */
package com.lorbevia.mangoshow.ui.live.activity;

import android.view.SurfaceHolder;

import com.lorbevia.mangoshow.util.Logger;

class LivePushSurfaceCallback implements SurfaceHolder.Callback {

    final LivePushActivity activity;

    LivePushSurfaceCallback(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.d("LivePushActivity", "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.d("LivePushActivity", "surfaceCreated");
        // The preview type is set before start on every surface creation, so a recreated surface
        // starts the engine with the same setting.
        activity.rtcEngine.setPreviewType(1);
        activity.rtcEngine.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d("LivePushActivity", "surfaceDestroyed");
        activity.rtcEngine.stop();
    }
}
