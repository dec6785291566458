/*
 * Narrows Glide's RequestManager so the as entry points and load(String) return
 * ImageRequestBuilder. Only as(Class) builds one directly; Glide's asDrawable, asFile, asGif,
 * asBitmap and load(String) reach as(Class) with the matching class, so the casts in those
 * overrides hold. setRequestOptions makes the manager's stored default options ImageOptions as
 * well.
 */
package com.lorbevia.mangoshow.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageRequestManager extends com.bumptech.glide.RequestManager {

    /**
     * Arguments go unchanged to Glide's RequestManager; the lifecycle lets Glide pause, resume and
     * clear this manager's requests as the owning screen starts and stops.
     */
    public ImageRequestManager(@NonNull Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
                           @NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // This is the only place here that constructs an ImageRequestBuilder; glide and context are
        // inherited fields passed through unchanged.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<Drawable> load(@Nullable String model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Wrap foreign options so the stored options are always ImageOptions
        if (options instanceof ImageOptions) {
            super.setRequestOptions(options);
        } else {
            // For example, a plain RequestOptions with centerCrop set becomes a new ImageOptions
            // with centerCrop merged in through apply.
            super.setRequestOptions(new ImageOptions().apply(options));
        }
    }
}
