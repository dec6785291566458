package com.lorbevia.mangoshow.loader;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.e.b.d;

/**
 * Target that passes a loaded Bitmap to a callback. The transition argument is ignored.
 */
final class BitmapCallbackTarget extends com.bumptech.glide.e.a.h<Bitmap> {
    final MangoImageLoader.BitmapCallback callback;

    BitmapCallbackTarget(MangoImageLoader.BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(@NonNull Bitmap resource, @Nullable d<? super Bitmap> transition) {
        // A null callback is allowed, and the loaded bitmap is then dropped without notice.
        if (callback != null) {
            callback.onBitmapLoaded(resource);
        }
    }
}
