/*
 * Finishes an image share to WhatsApp. When the saved image is ready, it fills the ACTION_SEND
 * intent from ShareHelper.shareText with the optional content text and the image Uri, restricts
 * the intent to the WhatsApp package, and starts it. The outcome is reported to the listener.
 */
package com.lorbevia.mangoshow.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.sharesdk.framework.PlatformActionListener;

import com.lorbevia.mangoshow.data.model.ShareInfo;

final class WhatsAppShareCallback implements ShareHelper.ShareCallback {

    final ShareInfo info;
    final Intent intent;
    final Context context;
    final PlatformActionListener listener;

    WhatsAppShareCallback(ShareInfo info, Intent intent, Context context, PlatformActionListener listener) {
        this.info = info;
        this.intent = intent;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onImageReady(String path, Uri uri) {
        // The later setType call replaces this type, so the intent always leaves as image/jpeg
        // while the text extra stays.
        if (!TextUtils.isEmpty(info.getContent())) {
            intent.putExtra(Intent.EXTRA_TEXT, info.getContent());
            intent.setType("text/plain");
        }
        // The content Uri is sent rather than the file path.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/jpeg");
        // Only WhatsApp can handle the intent. If WhatsApp is not installed, startActivity throws,
        // and that reaches the listener as an error.
        intent.setPackage("com.whatsapp");
        try {
            context.startActivity(intent);
            if (listener != null) {
                // Success means the activity launched. It passes a null platform and action -1.
                listener.onComplete(null, -1, null);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(null, -1, e);
            }
        }
    }

    @Override
    public void onError(String error) {
        if (listener != null) {
            listener.onError(null, -1, new Throwable(error));
        }
    }
}
