/*
 * Completes a Line image share. Once the watermarked file path arrives it sets the image path on
 * the ShareSDK params and shares. Errors go to the listener, if there is one.
 */
package com.lorbevia.mangoshow.util;

import android.net.Uri;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

final class LineShareCallback implements ShareHelper.ShareCallback {

    final Platform.ShareParams params;
    final Platform platform;
    final PlatformActionListener listener;

    LineShareCallback(Platform.ShareParams params, Platform platform, PlatformActionListener listener) {
        this.params = params;
        this.platform = platform;
        this.listener = listener;
    }

    @Override
    public void onImageReady(String path, Uri uri) {
        // params and platform come from ShareHelper.shareToLine, which has already attached the
        // listener.
        params.setImagePath(path);
        platform.share(params);
    }

    @Override
    public void onError(String error) {
        if (listener != null) {
            listener.onError(null, -1, new Throwable(error));
        }
    }
}
