/*
 * A Glide target for the downloaded share image. When the bitmap arrives, it moves to a
 * TaskExecutor thread, where the watermark is drawn, the result is saved under the given file name
 * in the "mangoshow" folder, and the ShareCallback gets the saved path and Uri or an error.
 */
package com.lorbevia.mangoshow.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.ShareInfo;

final class ShareImageTarget extends SimpleTarget<Bitmap> {

    final ShareInfo info;
    final String fileName;
    final ShareHelper.ShareCallback callback;
    final Context context;

    ShareImageTarget(ShareInfo info, String fileName, ShareHelper.ShareCallback callback, Context context) {
        this.info = info;
        this.fileName = fileName;
        this.callback = callback;
        this.context = context;
    }

    /**
     * Glide delivers this on the main thread, and the watermarking and file writing are moved off
     * it.
     */
    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // 在后台线程加水印并保存图片
        TaskExecutor.getInstance().execute(() -> {
            // A null Uri means saving failed.
            Uri uri = FileUtil.saveBitmap(MangoShowApplication.getInstance(), ShareHelper.addWatermark(bitmap, info), fileName, "mangoshow");
            if (uri != null) {
                Logger.i("ShareHelper", FileUtil.getPath(MangoShowApplication.getInstance(), uri));
                if (callback != null) {
                    // The callback runs on the pool thread, so platform.share or startActivity in
                    // the callbacks is called from there.
                    callback.onImageReady(FileUtil.getPath(MangoShowApplication.getInstance(), uri), uri);
                }
            } else {
                if (callback != null) {
                    // The callback gets a generic error string, not the cause.
                    callback.onError(context.getString(R.string.normal_error));
                }
            }
        });
    }
}
