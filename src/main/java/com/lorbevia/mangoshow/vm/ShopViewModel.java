/*
 * Sends VIP and car store requests to ShopApi: store listings, owned cars, buying and equipping.
 * Each method packs its ids into a param inside BaseParam, or sends an empty BaseParam, and
 * returns the service's LiveData.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.StoreCodeParam;
import com.lorbevia.mangoshow.data.http.param.UseCarParam;
import com.lorbevia.mangoshow.data.model.CarData;
import com.lorbevia.mangoshow.data.model.VipData;
import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.api.ShopApi;

public class ShopViewModel extends ViewModel {
    public LiveData<ApiResponse> purchaseItem(int vipId) {
        // The vipId alone fills a StoreCodeParam, which goes to buyVip.
        StoreCodeParam param = new StoreCodeParam(vipId);
        return LiveDataRetrofitClient.createService(ShopApi.class)
                .buyVip(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<CarData>> getCars() {
        // Owned cars come from getMyCars, while getCarInfo reads the car store; both return
        // CarData.
        return LiveDataRetrofitClient.createService(ShopApi.class)
                .getMyCars(new BaseParam<>());
    }

    public LiveData<ApiResponse<VipData>> getVips() {
        return LiveDataRetrofitClient.createService(ShopApi.class)
                .getVipStore(new BaseParam<>());
    }

    public LiveData<ApiResponse<CarData>> getCarInfo() {
        return LiveDataRetrofitClient.createService(ShopApi.class)
                .getCarStore(new BaseParam<>());
    }

    public LiveData<ApiResponse> exchangeStoreCode(int carId, int ticketNo) {
        // The two-argument StoreCodeParam carries the car id and ticket number to buyCar.
        StoreCodeParam param = new StoreCodeParam(carId, ticketNo);
        return LiveDataRetrofitClient.createService(ShopApi.class)
                .buyCar(new BaseParam<>(param));
    }

    public LiveData<ApiResponse> useCar(int carId, boolean isUse) {
        // isUse is sent with the car id as one UseCarParam.
        UseCarParam param = new UseCarParam(carId, isUse);
        return LiveDataRetrofitClient.createService(ShopApi.class)
                .useCar(new BaseParam<>(param));
    }
}
