/*
 * Ties the activity's audio mixer to the preview surface's lifetime: it starts when the surface is
 * created and stops when the surface is destroyed, while size changes are ignored.
 */
package com.lorbevia.mangoshow.ui.live.activity;

import android.view.SurfaceHolder;

class LivePlaySurfaceCallback implements SurfaceHolder.Callback {

    final LivePlayActivity activity;

    LivePlaySurfaceCallback(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        activity.audioMixer.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        activity.audioMixer.stop();
    }
}
