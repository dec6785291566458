// Stand-in for SVGAPlayer's SVGAImageView: "plays" an SVGADrawable for a fixed time per loop (frame steps on a main-thread Handler), honouring loops (0 = forever) and SVGACallback.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Nothing is drawn per frame. Each tick only moves the drawable's frame index and fires the
 * callbacks, at the entity's fixed timing, so every loop lasts about one second whatever file was
 * decoded. XML attributes such as a source or auto-play are ignored. When the last loop ends, the
 * drawable is cleared before onFinished. Detaching from the window stops ticking without calling
 * onPause or onFinished.
 */
public class SVGAImageView extends ImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::step;
    private SVGACallback callback;
    private int loops;
    private boolean animating;
    private int frame;
    private int loopsDone;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Number of loops to play before onFinished; 0 plays until stopped. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Plays the current SVGADrawable from its first frame; does nothing without one. */
    public void startAnimation() {
        SVGADrawable drawable = svgaDrawable();
        handler.removeCallbacks(tick);
        if (drawable == null) {
            animating = false;
            return;
        }
        drawable.setCleared(false);
        frame = 0;
        loopsDone = 0;
        animating = true;
        handler.post(tick);
    }

    public void pauseAnimation() {
        if (!animating) {
            return;
        }
        handler.removeCallbacks(tick);
        animating = false;
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(true);
    }

    /** Stops without calling onFinished; clear hides the frame. */
    public void stopAnimation(boolean clear) {
        handler.removeCallbacks(tick);
        animating = false;
        frame = 0;
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) {
            drawable.setCleared(clear);
        }
    }

    private void step() {
        SVGADrawable drawable = svgaDrawable();
        if (!animating || drawable == null) {
            animating = false;
            return;
        }
        SVGAVideoEntity entity = drawable.getVideoItem();
        int frames = Math.max(1, entity.getFrames());
        drawable.setCurrentFrame(frame);
        if (callback != null) {
            callback.onStep(frame, (frame + 1) / (double) frames);
        }
        frame++;
        if (frame >= frames) {
            loopsDone++;
            frame = 0;
            if (loops > 0 && loopsDone >= loops) {
                animating = false;
                drawable.setCleared(true);
                if (callback != null) {
                    callback.onFinished();
                }
                return;
            }
            if (callback != null) {
                callback.onRepeat();
            }
        }
        if (animating) {
            handler.postDelayed(tick, 1000L / Math.max(1, entity.getFPS()));
        }
    }

    private SVGADrawable svgaDrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
        animating = false;
    }
}
