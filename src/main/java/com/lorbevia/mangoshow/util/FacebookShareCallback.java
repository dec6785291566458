/*
 * Receives the prepared share image for a Facebook share. It checks the image's pixel size and
 * then either passes the file path to the ShareSDK platform or reports an error to the listener.
 */
package com.lorbevia.mangoshow.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lorbevia.mangoshow.R;

final class FacebookShareCallback implements ShareHelper.ShareCallback {

    final PlatformActionListener listener;
    final Context context;
    final Platform.ShareParams params;
    final Platform platform;

    FacebookShareCallback(PlatformActionListener listener, Context context, Platform.ShareParams params, Platform platform) {
        this.listener = listener;
        this.context = context;
        this.params = params;
        this.platform = platform;
    }

    @Override
    public void onImageReady(String path, Uri uri) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without loading the pixels.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        int width = opt.outWidth;
        int height = opt.outHeight;
        // Both sides must be at least 200 px. For example, a 300x150 image is rejected because its
        // height is 150. An unreadable file reports -1 for both sides and is rejected too.
        if (width < 200 || height < 200) {
            if (listener != null) {
                // No platform object exists here, so null and action code -1 are passed.
                listener.onError(null, -1, new Throwable(context.getString(R.string.share_image_error)));
            }
        } else {
            params.setImagePath(path);
            platform.share(params);
        }
    }

    @Override
    public void onError(String error) {
        if (listener != null) {
            listener.onError(null, -1, new Throwable(error));
        }
    }
}
