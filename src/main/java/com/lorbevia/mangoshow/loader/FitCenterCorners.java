/*
 * Same as CenterCropCorners, except that FitCenter scales the whole image to fit inside the
 * requested size without cropping, so the bitmap handed to round can be smaller than the target on
 * one side, and its own corners, not the target box's, get rounded.
 */
package com.lorbevia.mangoshow.loader;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Objects;

/**
 * Fits the whole image into the target size, then rounds the corners that cornerType names by
 * radius dp (all four when no type is given).
 */
public class FitCenterCorners extends FitCenter {

    /**
     * A separate ID keeps hash and cache key distinct from CenterCropCorners for equal radius and
     * type.
     */
    private static final String ID = "com.lorbevia.mangoshow.loader.FitCenterCorners";

    private final int radius;

    private final CornerType cornerType;

    public FitCenterCorners(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return CenterCropCorners.round(pool, super.transform(pool, toTransform, outWidth, outHeight), radius, cornerType);
    }

    @Override
    public boolean equals(Object o) {
        // Instances are equal only when both the radius and the resolved corner type match.
        return o instanceof FitCenterCorners && ((FitCenterCorners) o).radius == radius
                && ((FitCenterCorners) o).cornerType == cornerType;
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
