/*
 * Lazily builds one shared Retrofit whose service methods return LiveData. It uses the base URL
 * from BaseUrlManager, Gson conversion and an OkHttp client with 30-second timeouts and
 * SignatureInterceptor. reset drops the instance so the next createService builds a new one with
 * the current base URL.
 */
package com.lorbevia.mangoshow.network;

import com.lorbevia.mangoshow.data.model.manager.BaseUrlManager;
import com.lorbevia.mangoshow.network.calladapter.LiveDataCallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LiveDataRetrofitClient {
    private static volatile Retrofit retrofit;

    public static <T> T createService(Class<T> serviceClass) {
        // Double-checked locking: the volatile field is read once without the lock and again
        // inside it, so only one thread builds the instance.
        Retrofit current = retrofit;
        if (current == null) {
            synchronized (LiveDataRetrofitClient.class) {
                current = retrofit;
                if (current == null) {
                    current = retrofit = new Retrofit.Builder()
                            .baseUrl(BaseUrlManager.getBaseUrl())
                            .client(createClient())
                            .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        // Each call returns a new service proxy backed by the shared instance.
        return current.create(serviceClass);
    }

    private static OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new SignatureInterceptor())
                .build();
    }


    /**
     * Services created earlier keep the old instance; only later createService calls see the
     * rebuild.
     */
    public static void reset() {
        retrofit = null;
    }
}
