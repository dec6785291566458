// Stand-in for SVGAPlayer's SVGADrawable: holds the entity and draws only the dynamic texts, stacked in the centre.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import java.util.Map;

/**
 * draw ignores the current frame and the animation's images, painting only the dynamic texts,
 * centred one per line in the order they were set. SVGAPlayer draws each frame's sprites and
 * places each text on the layer its key names.
 */
public class SVGADrawable extends Drawable {

    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private int currentFrame;
    private boolean cleared;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    void setCurrentFrame(int frame) {
        if (currentFrame != frame) {
            currentFrame = frame;
            invalidateSelf();
        }
    }

    public void setCleared(boolean cleared) {
        if (this.cleared != cleared) {
            this.cleared = cleared;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared || dynamicItem.texts.isEmpty()) {
            return;
        }
        Rect bounds = getBounds();
        float y = bounds.exactCenterY() - (dynamicItem.texts.size() - 1) * 0.5f * lineHeight();
        for (Map.Entry<String, String> entry : dynamicItem.texts.entrySet()) {
            TextPaint paint = dynamicItem.paints.get(entry.getKey());
            String text = entry.getValue() == null ? "" : entry.getValue();
            float x = bounds.exactCenterX() - paint.measureText(text) / 2f;
            canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2f, paint);
            y += lineHeight();
        }
    }

    private float lineHeight() {
        float height = 0;
        for (TextPaint paint : dynamicItem.paints.values()) {
            height = Math.max(height, paint.getFontSpacing());
        }
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        for (TextPaint paint : dynamicItem.paints.values()) {
            paint.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (TextPaint paint : dynamicItem.paints.values()) {
            paint.setColorFilter(colorFilter);
        }
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
