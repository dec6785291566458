// Stand-in for Fresco's AnimatedDrawable2: shows the decoded first frame; running state is kept
// as the real drawable keeps it.
package com.facebook.fresco.animation.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.facebook.fresco.animation.backend.AnimationBackend;

public class AnimatedDrawable2 extends Drawable implements Animatable {
    private final Bitmap frame;
    private AnimationBackend backend;
    private boolean running;

    public AnimatedDrawable2(Bitmap frame) {
        this.frame = frame;
    }

    public AnimationBackend getAnimationBackend() {
        return backend;
    }

    public void setAnimationBackend(AnimationBackend backend) {
        this.backend = backend;
    }

    /**
     * Unlike Fresco's drawable, start only sets the flag: no frames advance.
     */
    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frame, null, getBounds(), null);
    }

    /**
     * Alpha and colour filter are ignored here; Fresco passes them to the animation backend.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
