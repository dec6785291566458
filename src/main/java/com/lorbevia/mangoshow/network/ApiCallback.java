/*
 * Adapts Retrofit's Callback into two hooks: onSucceed gets the non-null body of a 2xx reply, and
 * onFailed gets a text message for transport errors, non-2xx replies and empty bodies.
 */
package com.lorbevia.mangoshow.network;

import androidx.annotation.NonNull;

import com.lorbevia.mangoshow.data.result.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T extends ApiResponse> implements Callback<T> {

    public abstract void onSucceed(T result);

    public abstract void onFailed(String msg);

    @Override
    public void onFailure(@NonNull Call<T> call, Throwable t) {
        onFailed(t.getMessage());
    }

    @Override
    public void onResponse(@NonNull Call<T> call, Response<T> response) {
        // Only the HTTP status is checked, so a body whose code is a failure still reaches
        // onSucceed.
        if (response.isSuccessful() && response.body() != null) {
            onSucceed(response.body());
            return;
        }

        onFailed(response.message());
    }
}
