/*
 * Declares the charge endpoints as a Retrofit interface, and every call POSTs a BaseParam JSON
 * body. Most methods return LiveData, which needs a LiveData call adapter on the Retrofit
 * instance. The paths start with a slash, so Retrofit resolves them from the host root and drops
 * any path in the base URL.
 */
package com.lorbevia.mangoshow.api;

import androidx.lifecycle.LiveData;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.BillingPurchaseAckParam;
import com.lorbevia.mangoshow.data.http.param.CountryCodeParam;
import com.lorbevia.mangoshow.data.http.param.CreateChargeOrderParam;
import com.lorbevia.mangoshow.data.http.param.PageParam;
import com.lorbevia.mangoshow.data.model.ChargeList;
import com.lorbevia.mangoshow.data.model.ChargeOrderInfo;
import com.lorbevia.mangoshow.data.model.ChargeRecord;
import com.lorbevia.mangoshow.data.model.ChargeSupportedCountry;
import com.lorbevia.mangoshow.data.result.ApiResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChargeApi {

    @POST("/user/charge/list")
    LiveData<ApiResponse<ChargeList>> getChargeList(@Body BaseParam param);

    @POST("/user/charge")
    LiveData<ApiResponse<ChargeOrderInfo>> createChargeOrder(@Body BaseParam<CreateChargeOrderParam> param);

    /**
     * This path is separate from getChargeSupportedCountries below: this call sends a
     * CountryCodeParam and gets back a ChargeList, while that call gets back a list of
     * ChargeSupportedCountry.
     */
    @POST("/user/charge/listByArea")
    LiveData<ApiResponse<ChargeList>> getChargeListByArea(@Body BaseParam<CountryCodeParam> param);

    /**
     * Returns a plain Call, so nothing is sent until the caller runs execute or enqueue, and the
     * body is a raw ApiResponse with no typed data.
     */
    @POST("/user/charge/gplay/ack")
    Call<ApiResponse> ackGplayPurchase(@Body BaseParam<BillingPurchaseAckParam> param);

    @POST("/user/charge/list/area")
    LiveData<ApiResponse<List<ChargeSupportedCountry>>> getChargeSupportedCountries(@Body BaseParam param);

    @POST("/user/charge/record")
    LiveData<ApiResponse<List<ChargeRecord>>> getChargeRecords(@Body BaseParam<PageParam> param);
}
