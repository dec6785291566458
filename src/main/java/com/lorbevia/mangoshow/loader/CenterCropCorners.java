/*
 * Glide bitmap transformation: CenterCrop first scales and crops the image to the requested size,
 * then round redraws the result through a rounded-rectangle path. round is static and
 * package-level so FitCenterCorners reuses it after its own fitting step. Radius and corner type
 * decide equality, hash and disk cache key, so differently rounded copies of one image are cached
 * apart.
 */
package com.lorbevia.mangoshow.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lorbevia.mangoshow.util.DensityUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Objects;

/**
 * Centre-crops to the target size, then rounds the corners that cornerType names by radius dp
 * (all four when no type is given).
 */
public class CenterCropCorners extends CenterCrop {

    /**
     * ID enters the hash and the disk cache key, keeping them apart from FitCenterCorners with the
     * same radius and type.
     */
    private static final String ID = "com.lorbevia.mangoshow.loader.CenterCropCorners";

    private final int radius;

    private final CornerType cornerType;

    public CenterCropCorners(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop runs first so the corners are cut at the final size; rounding before it would
        // let the crop cut the rounded corners away.
        return round(pool, super.transform(pool, toTransform, outWidth, outHeight), radius, cornerType);
    }

    /**
     * Copies bitmap into a pooled bitmap of the same size through a rounded-rectangle path.
     */
    static Bitmap round(BitmapPool pool, Bitmap bitmap, int radiusDp, CornerType type) {
        float r = DensityUtils.dp2px(radiusDp);
        // A corner is rounded when type is ALL, names that corner, names a side holding it, or
        // names a combination listing it; TOP_RIGHT_BOTTOM_LEFT gives tr and bl only.
        boolean tl = has(type, CornerType.TOP_LEFT, CornerType.TOP, CornerType.LEFT, CornerType.TOP_LEFT_BOTTOM_RIGHT,
                CornerType.TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT);
        boolean tr = has(type, CornerType.TOP_RIGHT, CornerType.TOP, CornerType.RIGHT, CornerType.TOP_RIGHT_BOTTOM_LEFT,
                CornerType.TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT, CornerType.TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT);
        boolean br = has(type, CornerType.BOTTOM_RIGHT, CornerType.BOTTOM, CornerType.RIGHT, CornerType.TOP_LEFT_BOTTOM_RIGHT,
                CornerType.TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT, CornerType.TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT);
        boolean bl = has(type, CornerType.BOTTOM_LEFT, CornerType.BOTTOM, CornerType.LEFT, CornerType.TOP_RIGHT_BOTTOM_LEFT,
                CornerType.TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT);
        // Radii go as x/y pairs clockwise from top-left, the order addRoundRect expects; a zero
        // pair leaves that corner square.
        float[] radii = {tl ? r : 0, tl ? r : 0, tr ? r : 0, tr ? r : 0, br ? r : 0, br ? r : 0, bl ? r : 0, bl ? r : 0};

        // ARGB_8888 keeps alpha, so the area outside the path stays transparent.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    /**
     * Both constructors turn null into ALL, so type is never null here; ALL matches every corner.
     */
    private static boolean has(CornerType type, CornerType... types) {
        if (type == CornerType.ALL) {
            return true;
        }
        for (CornerType t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropCorners && ((CenterCropCorners) o).radius == radius
                && ((CenterCropCorners) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, radius, cornerType);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
