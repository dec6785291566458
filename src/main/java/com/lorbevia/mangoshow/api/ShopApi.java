/*
 * Retrofit endpoints for the car and VIP shops, each POSTing a BaseParam body and returning
 * LiveData. The store and mine lookups return CarData or VipData, while the buy and use calls
 * return an ApiResponse with no typed data.
 */
package com.lorbevia.mangoshow.api;

import androidx.lifecycle.LiveData;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.StoreCodeParam;
import com.lorbevia.mangoshow.data.http.param.UseCarParam;
import com.lorbevia.mangoshow.data.model.CarData;
import com.lorbevia.mangoshow.data.model.VipData;
import com.lorbevia.mangoshow.data.result.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShopApi {

    @POST("/shop/car/store")
    LiveData<ApiResponse<CarData>> getCarStore(@Body BaseParam param);

    /**
     * Buying a car and buying VIP both send a StoreCodeParam, and using a car sends a UseCarParam
     * instead.
     */
    @POST("/shop/car/buy")
    LiveData<ApiResponse> buyCar(@Body BaseParam<StoreCodeParam> param);

    @POST("/shop/car/mine")
    LiveData<ApiResponse<CarData>> getMyCars(@Body BaseParam param);

    @POST("/shop/car/use")
    LiveData<ApiResponse> useCar(@Body BaseParam<UseCarParam> param);

    @POST("/shop/vip/buy")
    LiveData<ApiResponse> buyVip(@Body BaseParam<StoreCodeParam> param);

    @POST("/shop/vip/store")
    LiveData<ApiResponse<VipData>> getVipStore(@Body BaseParam param);
}
