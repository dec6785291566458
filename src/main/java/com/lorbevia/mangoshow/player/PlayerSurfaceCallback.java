/*
 * Ties a SurfaceHolder's lifecycle to the owning LivePlayer's AliPlayer: the created surface
 * becomes the display, a changed size triggers a redraw, and destruction detaches it.
 */
package com.lorbevia.mangoshow.player;

import android.view.SurfaceHolder;

import com.lorbevia.mangoshow.util.Logger;

class PlayerSurfaceCallback implements SurfaceHolder.Callback {

    final LivePlayer player;

    PlayerSurfaceCallback(LivePlayer player) {
        this.player = player;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.debug("surfaceChanged", "format: " + format + "  width:  " + width + "  height:  " + height);
        // Comparing with the stored size means only a real size change causes a redraw.
        if (player.videoWidth != width || player.videoHeight != height) {
            player.videoWidth = width;
            player.videoHeight = height;
            player.player.redraw();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.player.setDisplay(holder);
        Logger.debug("LivePlayer", "surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.player.setDisplay(null);
        // Zeroing forces the first surfaceChanged after recreation to redraw.
        player.videoWidth = 0;
        player.videoHeight = 0;
    }

}
