package com.lorbevia.mangoshow.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands the saved share image to Instagram; a failure to prepare it is shown as a toast.
 */
final class InstagramShareCallback implements ShareHelper.ShareCallback {

    final Activity activity;

    InstagramShareCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageReady(String path, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage("com.instagram.android");
        // The image may be ready on a worker thread.
        activity.runOnUiThread(() -> activity.startActivity(intent));
    }

    @Override
    public void onError(String error) {
        activity.runOnUiThread(() -> ToastUtil.showShortText(activity, error));
    }
}
