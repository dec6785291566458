/*
 * Supplies Retrofit with a LiveDataCallAdapter for each service method. It checks that the
 * declared return type is LiveData and passes its type argument as the response type that Gson
 * converts.
 */
package com.lorbevia.mangoshow.network.calladapter;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * 使用 LiveData 的请求适配器工厂
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    private LiveDataCallAdapterFactory() {

    }

    public static LiveDataCallAdapterFactory create() {
        return new LiveDataCallAdapterFactory();
    }

    /**
     * 返回 CallAdapter 实例对象
     *
     * @param returnType 请求返回类型
     * @param annotations 注解信息
     * @param retrofit Retrofit 实例对象
     * @return CallAdapter 实例对象
     */
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Throwing rather than returning null stops Retrofit from trying other adapter factories,
        // so every method of such a service must return LiveData.
        if (getRawType(returnType) != LiveData.class) {
            throw new IllegalStateException("return type must be LiveData");
        }
        // A raw LiveData with no type argument fails this cast; for LiveData<ApiResponse<String>>
        // the next line yields ApiResponse<String>.
        ParameterizedType observableType = (ParameterizedType) returnType;
        Type type = getParameterUpperBound(0, observableType);
        return new LiveDataCallAdapter(type);
    }
}
