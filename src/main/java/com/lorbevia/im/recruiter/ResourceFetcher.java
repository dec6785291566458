/*
 * Downloads a JSON resource list from an endpoint with OkHttp and passes either the parsed ApiResp
 * or a failure to a FetchCallback. Each fetch builds a new client that carries a RetryInterceptor
 * and queues the call through FirebasePerfOkHttpClient, so the callback runs asynchronously after
 * fetch has returned. Network errors, a missing body and JSON that cannot be parsed each end in
 * onFailed.
 */
package com.lorbevia.im.recruiter;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class ResourceFetcher {

    private static final String TAG = ResourceFetcher.class.getName();

    private final FetchCallback callback;

    ResourceFetcher(FetchCallback callback) {
        this.callback = callback;
    }

    /**
     * A null or empty endpoint returns at once, and neither callback method is called.
     */
    void fetch(String resourceEndpoint) {
        if (TextUtils.isEmpty(resourceEndpoint)) {
            Log.w(TAG, "Empty request url, aborting fetching resources");
            return;
        }
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
                .addInterceptor(new RetryInterceptor(5));
        if ("http".startsWith(resourceEndpoint)) {
            httpBuilder.connectionSpecs(
                    Arrays.asList(
                        ConnectionSpec.MODERN_TLS,
                        ConnectionSpec.CLEARTEXT,
                        ConnectionSpec.COMPATIBLE_TLS));
        }
        OkHttpClient client = httpBuilder.build();
        Request req = new Request.Builder()
                .url(resourceEndpoint)
                .build();
        // Queuing through FirebasePerfOkHttpClient lets Firebase Performance trace the request
        // while OkHttp runs it off the calling thread.
        FirebasePerfOkHttpClient.enqueue(client.newCall(req), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, String.format("Fetch resources failed, url: %s", resourceEndpoint), e);
                callback.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    // string() reads and consumes the body, so the content is read only once and
                    // then reused.
                    String content = response.body().string();
                    Log.i(TAG, String.format("Fetch resources, response body: %s", content));
                    try {
                        ApiResp apiResp = new Gson().fromJson(content, ApiResp.class);
                        // onFetched runs inside the try, so an exception it throws is caught like
                        // a parse error and onFailed is then called as well.
                        callback.onFetched(apiResp);
                    } catch (Exception e) {
                        Log.i(TAG, "Unable to transform response from JSON", e);
                        callback.onFailed();
                    }
                } else {
                    Log.i(TAG, "Fetch resources failed, empty response body");
                    callback.onFailed();
                }
            }
        });
    }

    interface FetchCallback {

        void onFetched(ApiResp apiResp);

        void onFailed();
    }

    /**
     * Retries only when the first attempt throws an IOException: any response from the first
     * attempt, whether successful or not, is returned unchanged. After such a throw it tries again
     * up to maxRetry more times, ten seconds apart.
     */
    private static class RetryInterceptor implements Interceptor {

        private final int maxRetry;

        RetryInterceptor(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        /**
         * Holds the outcome of one attempt, either a response or the IOException it threw.
         */
        private static class RespOrException {

            Response response;
            IOException ioe;

            boolean isRespSuccessful() {
                return response != null && response.isSuccessful();
            }
        }

        /**
         * Catching the IOException turns a failed attempt into data that the retry loop can test,
         * instead of ending intercept.
         */
        private RespOrException tryResponse(Chain chain) {
            RespOrException resp = new RespOrException();
            try {
                resp.response = chain.proceed(chain.request());
            } catch (IOException ioe) {
                resp.ioe = ioe;
            }
            return resp;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            RespOrException resp = tryResponse(chain);
            if (resp.response != null) {
                return resp.response;
            }
            int retryCnt = 0;
            // With maxRetry 5, the worst case is 1 + 5 = 6 attempts and 5 × 10 s = 50 s of
            // sleeping. The loop stops at the first successful response, and an unsuccessful
            // response is closed before the next try so its connection is released.
            while (!resp.isRespSuccessful() && retryCnt < maxRetry) {
                retryCnt++;
                if (resp.response != null) {
                    resp.response.close();
                }
                try {
                    // The sleep blocks the thread running the call; an interrupt is ignored and
                    // the next attempt starts at once.
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    // ignore
                }
                resp = tryResponse(chain);
            }
            if (resp.isRespSuccessful()) {
                return resp.response;
            } else {
                if (resp.response != null) {
                    resp.response.close();
                }
                // When the last attempt returned an unsuccessful response rather than throwing, a
                // bare IOException is thrown so that OkHttp reports the call through onFailure.
                if (resp.ioe == null) {
                    resp.ioe = new IOException();
                }
                throw resp.ioe;
            }
        }
    }

    /**
     * Gson fills these package-private fields by name from the JSON keys language, region and
     * resources; there are no setters.
     */
    static final class ApiResp {

        String language;
        String region;
        List<DynamicResource> resources;

        String getLanguage() {
            return language;
        }

        String getRegion() {
            return region;
        }

        List<DynamicResource> getResources() {
            return resources;
        }
    }

    static final class DynamicResource {

        String resId;
        String content;

        String getContent() {
            return content;
        }

        String getResId() {
            return resId;
        }
    }
}
