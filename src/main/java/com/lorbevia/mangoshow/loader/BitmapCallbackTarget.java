/*
 * Adapts a Glide target to MangoImageLoader.BitmapCallback: when Glide has a decoded Bitmap it
 * hands it to the stored callback, and a null callback turns the delivery into a no-op.
 */
package com.lorbevia.mangoshow.loader;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

final class BitmapCallbackTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final MangoImageLoader.BitmapCallback callback;

    BitmapCallbackTarget(MangoImageLoader.BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        if (callback != null) {
            callback.onBitmapLoaded(resource);
        }
    }
}
