package com.lorbevia.mangoshow.network.calladapter;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

import com.lorbevia.mangoshow.data.result.ApiResponse;

/**
 * 使用 LiveData 的请求适配器
 */
public class LiveDataCallAdapter<T> implements CallAdapter<T, LiveData<ApiResponse<T>>> {
    /**
     * The body type Retrofit converts to. The factory takes it from the LiveData type argument.
     */
    private final Type type;

    public LiveDataCallAdapter(Type type) {
        this.type = type;
    }

    /**
     * Returns the value type that this adapter uses when converting the HTTP response
     * body to a Java object. For example, the response type for
     * {@code Call<Repo>} is {@code Repo}. This type
     * is used to prepare the {@code call} passed to {@code adapt}.
     * <p>
     * <p>Note: This is typically not the same type as the {@code returnType} provided to
     * this call adapter's factory.
     */
    @Override
    public Type responseType() {
        return type;
    }

    /**
     * Return LiveData<ApiResponse<T>> observable instance.
     */
    @Override
    public LiveData<ApiResponse<T>> adapt(Call<T> call) {
        // The call is not started here. CallLiveData enqueues it when it first gets an active
        // observer.
        return new CallLiveData(this, call);
    }
}
