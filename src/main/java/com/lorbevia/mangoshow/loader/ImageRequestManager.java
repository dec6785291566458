package com.lorbevia.mangoshow.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.e.e;
import com.bumptech.glide.e_2;
import com.bumptech.glide.load.c.e.c;

import java.io.File;

/**
 * Request manager that hands out ImageRequestBuilder instances. Every cast below succeeds only if
 * the superclass returns an ImageRequestBuilder.
 */
public class ImageRequestManager extends com.bumptech.glide.o {

    public ImageRequestManager(@NonNull e_2 glide, @NonNull com.bumptech.glide.manager.i lifecycle,
                           @NonNull com.bumptech.glide.manager.n treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<Drawable> b() {
        return (ImageRequestBuilder<Drawable>) super.b();
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<File> c() {
        return (ImageRequestBuilder<File>) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<c> d() {
        return (ImageRequestBuilder<c>) super.d();
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // This is the only place here that constructs an ImageRequestBuilder; d and e_3 are
        // inherited fields passed through unchanged.
        return new ImageRequestBuilder<>(d, this, resourceClass, e_3);
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<Bitmap> a() {
        return (ImageRequestBuilder<Bitmap>) super.a();
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<Drawable> a(@Nullable String model) {
        return (ImageRequestBuilder<Drawable>) super.a(model);
    }

    @Override
    protected void a(@NonNull e options) {
        // Wrap foreign options so the stored options are always ImageOptions
        if (options instanceof ImageOptions) {
            // An ImageOptions is stored as given.
            super.a(options);
        } else {
            super.a(new ImageOptions().a(options));
        }
    }
}
