/*
 * Uploads a file with an HTTP PUT to the URL in a FileUploadToken, using the token's content type,
 * and reports the outcome to an UploadListener through UploadCallback.
 */
package com.lorbevia.mangoshow.loader;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.lorbevia.mangoshow.data.model.FileUploadToken;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class FileUploader {

    public static void upload(FileUploadToken token, File file, UploadListener callback) {
        // The file is streamed as the request body; if the content type cannot be parsed,
        // MediaType.parse returns null and the body carries no content type.
        RequestBody body = RequestBody.create(MediaType.parse(token.getContentType()), file);
        Request request = (new Request.Builder()).url(token.getUploadUrl()).put(body).build();

        // The 600-second write timeout limits how long sending the file may take.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS)
                .build();

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new UploadCallback(callback, token));
    }


    /**
     * Called on OkHttp's background thread; onSuccess receives the token's download URL, not the
     * server's reply.
     */
    public interface UploadListener {

        void onFailure(String errorMsg);

        void onSuccess(String result);
    }
}
