/*
 * Narrows Glide's RequestOptions so each chained option call returns ImageOptions instead of the
 * base type, keeping a fluent chain in this type. Each override calls the superclass and casts its
 * result; Glide's setters return either this object or a clone of it, so the runtime class stays
 * ImageOptions. ImageRequestManager relies on this type for the options it stores.
 */
package com.lorbevia.mangoshow.loader;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DecodeFormat;

public final class ImageOptions extends RequestOptions implements Cloneable {

    @NonNull
    @Override
    public final ImageOptions lock() {
        super.lock();
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions optionalCenterCrop() {
        return (ImageOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions optionalCenterInside() {
        return (ImageOptions) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions optionalFitCenter() {
        return (ImageOptions) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions circleCrop() {
        return (ImageOptions) super.circleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions disallowHardwareConfig() {
        return (ImageOptions) super.disallowHardwareConfig();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions dontAnimate() {
        return (ImageOptions) super.dontAnimate();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions dontTransform() {
        return (ImageOptions) super.dontTransform();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions placeholder(@DrawableRes int index) {
        // The int is a drawable resource id shown while the request is loading.
        return (ImageOptions) super.placeholder(index);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions useAnimationPool(boolean size) {
        return (ImageOptions) super.useAnimationPool(size);
    }

    @CheckResult
    @Override
    public final ImageOptions clone() {
        return (ImageOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions centerCrop() {
        return (ImageOptions) super.centerCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions centerInside() {
        return (ImageOptions) super.centerInside();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float value) {
        return (ImageOptions) super.sizeMultiplier(value);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (ImageOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions priority(@NonNull com.bumptech.glide.Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions error(@DrawableRes int index) {
        // Drawable resource id shown when the load fails.
        return (ImageOptions) super.error(index);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions onlyRetrieveFromCache(boolean size) {
        // When true, Glide serves the image only from its caches and fails the load instead of
        // fetching the source.
        return (ImageOptions) super.onlyRetrieveFromCache(size);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions override(int width, int height) {
        return (ImageOptions) super.override(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions signature(@NonNull com.bumptech.glide.load.Key key) {
        return (ImageOptions) super.signature(key);
    }

    @NonNull
    @CheckResult
    @Override
    public final <Y> ImageOptions set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (ImageOptions) super.set(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions decode(@NonNull Class<?> resourceClass) {
        return (ImageOptions) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions format(@NonNull DecodeFormat format) {
        return (ImageOptions) super.format(format);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (ImageOptions) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (ImageOptions) super.transform(transformation);
    }

    @SuppressWarnings("unchecked")
    @SafeVarargs
    @NonNull
    @CheckResult
    @Override
    public final ImageOptions transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (ImageOptions) super.transform(transformations);
    }

    /**
     * The result is cast back, so merging in plain options still yields an ImageOptions.
     */
    @NonNull
    @CheckResult
    @Override
    public final ImageOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (ImageOptions) super.apply(options);
    }

    @NonNull
    @Override
    public final ImageOptions autoClone() {
        return (ImageOptions) super.autoClone();
    }
}
