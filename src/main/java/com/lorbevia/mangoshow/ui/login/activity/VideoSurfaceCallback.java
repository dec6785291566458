/*
 * Ties the login video to LoginActivity's surface: on creation it keeps the screen on, attaches
 * the player and starts it; on destruction it drops the screen hold and pauses. initVideo
 * registers it only once a player exists.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.SurfaceHolder;

class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final LoginActivity activity;

    VideoSurfaceCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        holder.setKeepScreenOn(true);
        activity.mediaPlayer.setDisplay(holder);
        activity.playVideo();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        holder.setKeepScreenOn(false);
        activity.pauseVideo();
    }
}
