/*
 * Same lazy single-instance pattern as LiveDataRetrofitClient but without the LiveData call
 * adapter, so its services return Retrofit's default Call types for use with callbacks such as
 * ApiCallback.
 */
package com.lorbevia.mangoshow.network;

import com.lorbevia.mangoshow.data.model.manager.BaseUrlManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static volatile Retrofit retrofit;

    public static <T> T createService(Class<T> serviceClass) {
        Retrofit result = retrofit;
        if (result == null) {
            // The lock is LiveDataRetrofitClient's class object, so first builds of the two
            // clients wait on each other.
            synchronized (LiveDataRetrofitClient.class) {
                result = retrofit;
                if (result == null) {
                    result = retrofit = new Retrofit.Builder()
                            .baseUrl(BaseUrlManager.getBaseUrl())
                            .client(createClient())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        return result.create(serviceClass);
    }

    private static OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new SignatureInterceptor())
                .build();
    }


    /**
     * The next createService rebuilds with the current base URL; each client has its own field, so
     * resetting one leaves the other's instance in place.
     */
    public static void reset() {
        retrofit = null;
    }
}
