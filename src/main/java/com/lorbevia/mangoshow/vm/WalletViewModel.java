/*
 * Reads charge packages, supported countries and charge history from ChargeApi and creates charge
 * orders. Order creation has two entry points: createChargeOrder forwards to
 * createChargeOrderWithCountry with a null country code, so both send the same
 * CreateChargeOrderParam.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.CountryCodeParam;
import com.lorbevia.mangoshow.data.http.param.CreateChargeOrderParam;
import com.lorbevia.mangoshow.data.http.param.PageParam;
import com.lorbevia.mangoshow.data.model.ChargeList;
import com.lorbevia.mangoshow.data.model.ChargeOrderInfo;
import com.lorbevia.mangoshow.data.model.ChargeRecord;
import com.lorbevia.mangoshow.data.model.ChargeSupportedCountry;
import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.api.ChargeApi;

import java.util.List;

public class WalletViewModel extends ViewModel {
    public LiveData<ApiResponse<ChargeList>> getChargeList() {
        // No country is sent here; getChargeListByCountry asks for one area's list instead.
        return LiveDataRetrofitClient.createService(ChargeApi.class)
                .getChargeList(new BaseParam<>());
    }

    public LiveData<ApiResponse<List<ChargeSupportedCountry>>> getChargeSupportedCountries() {
        return LiveDataRetrofitClient.createService(ChargeApi.class)
                .getChargeSupportedCountries(new BaseParam<>());
    }

    public LiveData<ApiResponse<ChargeList>> getChargeListByCountry(String cc) {
        // cc is passed unchanged as the country code.
        CountryCodeParam param = new CountryCodeParam(cc);
        return LiveDataRetrofitClient.createService(ChargeApi.class)
                .getChargeListByArea(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<List<ChargeRecord>>> getChargeRecords(int pageNo, int pageSize) {
        // The paging numbers pass straight into PageParam.
        PageParam param = new PageParam(pageNo, pageSize);
        return LiveDataRetrofitClient.createService(ChargeApi.class)
                .getChargeRecords(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<ChargeOrderInfo>> createChargeOrder(String productId, String channelCode) {
        // The country code is null here, so the param carries no country.
        return createChargeOrderWithCountry(productId, null, channelCode);
    }

    public LiveData<ApiResponse<ChargeOrderInfo>> createChargeOrderWithCountry(String productId, String cc, String channelCode) {
        // productId, cc and channelCode go in that order; cc is null when reached through
        // createChargeOrder.
        CreateChargeOrderParam param = new CreateChargeOrderParam(productId, cc, channelCode);
        return LiveDataRetrofitClient.createService(ChargeApi.class)
                .createChargeOrder(new BaseParam<>(param));
    }
}
