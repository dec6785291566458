package com.lorbevia.mangoshow.loader;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.e.e;
import com.bumptech.glide.load.b_2;

/**
 * Narrows each chained option call to return ImageOptions, so callers keep the subtype without
 * casting. Each cast holds only while the superclass returns this instance or one of the same
 * runtime class.
 */
public final class ImageOptions extends e implements Cloneable {

    @NonNull
    @Override
    public final ImageOptions H() {
        // Unlike the other overrides, this one drops the superclass result and always returns this
        // instance.
        super.H();
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions I() {
        return (ImageOptions) super.I();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions J() {
        return (ImageOptions) super.J();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions K() {
        return (ImageOptions) super.K();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions d() {
        return (ImageOptions) super.d();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions e() {
        return (ImageOptions) super.e();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions f() {
        return (ImageOptions) super.f();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions g() {
        return (ImageOptions) super.g();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions b(@DrawableRes int index) {
        return (ImageOptions) super.b(index);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions c(boolean size) {
        return (ImageOptions) super.c(size);
    }

    /**
     * The cast relies on the superclass clone producing an ImageOptions when called on one.
     */
    @CheckResult
    @Override
    public final ImageOptions clone() {
        return (ImageOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions b() {
        return (ImageOptions) super.b();
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions c() {
        return (ImageOptions) super.c();
    }

    /**
     * The annotation limits value to the range 0.0 to 1.0 inclusive.
     */
    @NonNull
    @CheckResult
    @Override
    public final ImageOptions a(@FloatRange(from = 0.0D, to = 1.0D) float value) {
        return (ImageOptions) super.a(value);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions a(@NonNull com.bumptech.glide.load.engine.q strategy) {
        return (ImageOptions) super.a(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions a(@NonNull com.bumptech.glide.j priority) {
        return (ImageOptions) super.a(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions a(@DrawableRes int index) {
        return (ImageOptions) super.a(index);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions a(boolean size) {
        return (ImageOptions) super.a(size);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions a(int width, int height) {
        return (ImageOptions) super.a(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions a(@NonNull com.bumptech.glide.load.f key) {
        return (ImageOptions) super.a(key);
    }

    @NonNull
    @CheckResult
    @Override
    public final <Y> ImageOptions a(@NonNull com.bumptech.glide.load.i<Y> option, @NonNull Y value) {
        return (ImageOptions) super.a(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions a(@NonNull Class<?> resourceClass) {
        return (ImageOptions) super.a(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions a(@NonNull b_2 format) {
        return (ImageOptions) super.a(format);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions a(@NonNull com.bumptech.glide.load.c.a.k strategy) {
        return (ImageOptions) super.a(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public final ImageOptions a(@NonNull com.bumptech.glide.load.m<Bitmap> transformation) {
        return (ImageOptions) super.a(transformation);
    }

    @SuppressWarnings("unchecked")
    @SafeVarargs
    @NonNull
    @CheckResult
    @Override
    public final ImageOptions a(@NonNull com.bumptech.glide.load.m<Bitmap>... transformations) {
        return (ImageOptions) super.a(transformations);
    }

    /**
     * The result is cast back, so merging in a plain e still yields an ImageOptions.
     */
    @NonNull
    @CheckResult
    @Override
    public final ImageOptions a(@NonNull e options) {
        return (ImageOptions) super.a(options);
    }

    @NonNull
    @Override
    public final ImageOptions a() {
        return (ImageOptions) super.a();
    }
}
