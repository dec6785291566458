/*
 * Glide transformation that center-crops a bitmap, then redraws it into a pooled ARGB_8888 bitmap
 * clipped to a rounded rectangle whose rounded corners are chosen by a CornerType. transform runs
 * CenterCrop first, and roundBitmap paints the cropped result through a BitmapShader. applyCorners
 * picks the eight-value radii array that drawRoundRect adds to the path. equals, hashCode and
 * updateDiskCacheKey all depend on the radius and the corner type, so Glide keeps differently
 * rounded results apart in its caches.
 */
package com.lorbevia.mangoshow.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lorbevia.mangoshow.util.DensityUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角变化
 */
public class RoundedCornersTransform extends CenterCrop {

    /**
     * A fixed identifier written first into the disk cache key; its text is the same string
     * hashCode starts from.
     */
    private static final byte[] keyBytes = "com.lorbevia.mangoshowGlideRoundedCornersTransform.1"
            .getBytes(com.bumptech.glide.load.Key.CHARSET);

    /**
     * Holds the value returned by DensityUtils.dp2px; it is the radius drawn and the value
     * compared in equals, hashCode and the disk key.
     */
    private int radius;

    private CornerType cornerType;

    public RoundedCornersTransform(int radius, CornerType cornerType) {
        this.radius = DensityUtils.dp2px(radius);
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        // CenterCrop scales and crops to outWidth × outHeight first, so the corners are cut from
        // the final-size image.
        return roundBitmap(pool, super.transform(pool, bitmap, outWidth, outHeight));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        // The radius is compared after conversion, so two transforms built with the same argument
        // on one device are equal.
        return radius == other.radius && cornerType == other.cornerType;
    }

    @Override
    public int hashCode() {
        // For example, radius 16 with TOP (ordinal 1) adds 16 * 31 + 1 * 17 = 513 to the string's
        // hash; it stays consistent with equals because it uses only those two fields.
        return "com.lorbevia.mangoshowGlideRoundedCornersTransform.1".hashCode()
                + radius * 31 + cornerType.ordinal() * 17;
    }

    /**
     * 从原Bitmap上剪切圆角
     *
     * @param pool    BitmapPool
     * @param bitmap  原始Bitmap
     * @return 剪切后的Bitmap
     */

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // ARGB_8888 is used even though the default format is RGB_565 because the cut corners must
        // be transparent; pool.get returns a cleared bitmap, so pixels outside the path stay
        // transparent.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        // The result has the same size as the source, so the shader maps it 1:1 and CLAMP only
        // affects pixels beyond the source's edges.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Anti-aliasing smooths the curved edges of the path.
        paint.setAntiAlias(true);

        applyCorners(canvas, paint, new Path(), width, height);
        return result;
    }

    private void applyCorners(Canvas canvas, Paint paint, Path path, int w, int h) {
        float r = radius;
        switch (cornerType) {
            case ALL: {
                // Path.addRoundRect reads radii as x,y pairs for top-left, top-right, bottom-right
                // and bottom-left, in that order; r,r gives a circular corner and 0,0 a square
                // one.
                float[] radii = {r, r, r, r, r, r, r, r};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            }
            case TOP: {
                float[] radii = {r, r, r, r, 0, 0, 0, 0};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            }
            case BOTTOM: {
                float[] radii = {0, 0, 0, 0, r, r, r, r};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            }
            case LEFT: {
                float[] radii = {r, r, 0, 0, 0, 0, r, r};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            }
            case RIGHT: {
                float[] radii = {0, 0, r, r, r, r, 0, 0};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            }
            case TOP_LEFT: {
                float[] radii = {r, r, 0, 0, 0, 0, 0, 0};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            }
            case TOP_RIGHT: {
                float[] radii = {0, 0, r, r, 0, 0, 0, 0};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            }
            case BOTTOM_RIGHT: {
                // Only the third pair, bottom-right, is rounded.
                float[] radii = {0, 0, 0, 0, r, r, 0, 0};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            }
            case BOTTOM_LEFT: {
                float[] radii = {0, 0, 0, 0, 0, 0, r, r};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            }
            case TOP_LEFT_BOTTOM_RIGHT: {
                // Pairs one and three: top-left and bottom-right.
                float[] radii = {r, r, 0, 0, r, r, 0, 0};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            }
            case TOP_RIGHT_BOTTOM_LEFT: {
                float[] radii = {0, 0, r, r, 0, 0, r, r};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            }
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT: {
                // Only the fourth pair, bottom-left, stays square.
                float[] radii = {r, r, r, r, r, r, 0, 0};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            }
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT: {
                float[] radii = {0, 0, r, r, r, r, r, r};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            }
            default: {
                // Each of the 13 CornerType values has a case, so this runs only if a value is
                // added without one.
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
            }
        }
    }

    private void drawRoundRect(float[] radii, Canvas canvas, Paint paint, Path path, int w, int h) {
        // The path is a fresh one from roundBitmap, so only this rounded rectangle is painted and
        // the rest of the result is left untouched.
        path.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(keyBytes);
        // ByteBuffer writes the radius big-endian, so a radius of 24 adds the bytes 00 00 00 18.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
        // The name, not the ordinal, goes into the disk key, so reordering CornerType leaves disk
        // keys unchanged while hashCode, which uses the ordinal, changes.
        messageDigest.update(cornerType.name().getBytes(com.bumptech.glide.load.Key.CHARSET));
    }
}
