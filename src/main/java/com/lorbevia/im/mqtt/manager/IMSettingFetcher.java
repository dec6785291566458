/*
 * Fetches the IM server setting over HTTP and reports it through a FetchCallback. fetchSettings
 * builds an OkHttp client with a retry interceptor, enqueues one GET of the configured url through
 * Firebase performance monitoring, and parses the JSON body with Gson into IMServerResponse.
 * onFetched gets the parsed object only when it has a url; network errors, a null body, non-2xx
 * status, bad JSON and a missing url all end in onFailed. Both callbacks run on OkHttp's
 * background thread.
 */
package com.lorbevia.im.mqtt.manager;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.lorbevia.im.mqtt.bus.Logger;
import com.lorbevia.im.core.ConnectionOptions;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class IMSettingFetcher {

    private static final String TAG = "com.lorbevia.im.mqtt.manager.IMSettingFetcher";
    private final FetchCallback callback;

    public IMSettingFetcher(FetchCallback callback) {
        this.callback = callback;
    }

    public void fetchSettings(ConnectionOptions connOpts) {
        // A new client is built on every call, carrying the retry count from the options.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new RetryInterceptor(connOpts.getMaxRetry()));

        if (connOpts.getUrl().startsWith("http://")) {
            builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT,
                    ConnectionSpec.COMPATIBLE_TLS));
        }

        Request request = new Request.Builder()
                .url(connOpts.getUrl())
                .build();

        FirebasePerfOkHttpClient.enqueue(builder.build().newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException ioe) {
                Logger.info(TAG, String.format("Fetch IM server setting failed, url: %s", connOpts.getUrl()), ioe);
                callback.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    Logger.info(TAG, "Fetch IM server setting failed, empty response body");
                    callback.onFailed();
                    return;
                }

                // string() reads the whole body into memory and closes it; the text is logged
                // before the status is checked, so error bodies are logged too.
                String respBody = response.body().string();
                Logger.info(TAG, String.format("Fetch IM Server setting, response body: %s", respBody));

                // Only 2xx bodies with a url are handed on. An exception thrown inside onFetched
                // is logged, and onFailed does not follow it.
                if (!response.isSuccessful()) {
                    callback.onFailed();
                    return;
                }
                IMServerResponse imServerResp;
                try {
                    imServerResp = new Gson().fromJson(respBody, IMServerResponse.class);
                } catch (Exception exception) {
                    Logger.info(TAG, "Fetch IM server setting failed, invalid response body", exception);
                    callback.onFailed();
                    return;
                }
                if (imServerResp == null || imServerResp.url == null) {
                    Logger.info(TAG, "Fetch IM server setting failed, no url in response body");
                    callback.onFailed();
                    return;
                }
                try {
                    callback.onFetched(imServerResp);
                } catch (Exception exception) {
                    Logger.info(TAG, "Fetch IM server setting, onFetched failed", exception);
                }
            }
        });
    }

    /**
     * Application interceptor that repeats the request, waiting ten seconds before each repeat, on
     * the thread that runs the call.
     */
    private static class RetryInterceptor implements Interceptor {

        private final int maxRetry;

        RetryInterceptor(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            RespOrException roe = tryResponse(chain);

            Response response = roe.response;

            // A first attempt that returns any response, even a non-2xx one, is passed back as is;
            // only a first attempt that threw enters the retry loop.
            if (response != null) {
                return response;
            }

            // Wait before each retry
            int retryNum = 0;
            // Inside the loop an attempt is repeated while it throws or returns non-2xx; with
            // maxRetry 3 this gives at most four attempts and thirty seconds of waiting, and with
            // 0 it gives one.
            while (!roe.isRespSuccessful() && retryNum < this.maxRetry) {
                retryNum++;
                try {
                    Thread.sleep(10 * 1000);
                } catch (InterruptedException ignored) {
                }
                // The last unsuccessful response is closed before the next attempt so that its
                // connection is released.
                if (roe.response != null) {
                    roe.response.close();
                }
                roe = tryResponse(chain);
            }
            if (roe.isRespSuccessful()) {
                return roe.response;
            }

            // With no IOException the last attempt returned a non-2xx response, which is closed
            // and replaced by a bare IOException so that enqueue reports onFailure.
            if (roe.ioe == null) {
                roe.response.close();
                roe.ioe = new IOException();
            }
            throw roe.ioe;
        }

        private RespOrException tryResponse(Chain chain) {
            RespOrException roe = new RespOrException();
            try {
                roe.response = chain.proceed(chain.request());
            } catch (IOException ioe) {
                roe.ioe = ioe;
            }
            return roe;
        }

        private static class RespOrException {

            Response response;
            IOException ioe;

            boolean isRespSuccessful() {
                return this.response != null && this.response.isSuccessful();
            }
        }
    }

    public interface FetchCallback {

        void onFetched(IMServerResponse response);

        void onFailed();
    }

    /**
     * Data object
     */
    public static class IMServerResponse {

        private final String url;

        IMServerResponse(String url) {
            this.url = url;
        }

        /**
         * Drops one trailing slash, so "host/api/" becomes "host/api" while "host//" keeps one;
         * the fetch path checks that url is not null before onFetched can call this.
         */
        public String getUrl() {
            return this.url.endsWith("/") ? this.url.substring(0, this.url.length() - 1) : this.url;
        }
    }
}
