/*
 * OkHttp callback for FileUploader.upload that turns the PUT's outcome into UploadListener calls.
 * A transport error passes the exception message, a non-2xx response becomes a message such as
 * "HTTP 403", and a 2xx response reports the token's download URL. Both methods run on OkHttp's
 * thread and make no listener call when the listener is null.
 */
package com.lorbevia.mangoshow.loader;

import com.lorbevia.mangoshow.data.model.FileUploadToken;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class UploadCallback implements Callback {

    final FileUploader.UploadListener callback;
    final FileUploadToken token;

    UploadCallback(FileUploader.UploadListener callback, FileUploadToken token) {
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (callback != null) {
            callback.onFailure(e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            if (callback != null) {
                if (response.isSuccessful()) {
                    callback.onSuccess(token.getDownloadUrl());
                } else {
                    callback.onFailure("HTTP " + response.code());
                }
            }
        } finally {
            // Closed in finally, so the connection is released even when there is no listener or a
            // listener method throws.
            response.body().close();
        }
    }
}
