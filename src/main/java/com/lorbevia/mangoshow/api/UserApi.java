/*
 * Retrofit endpoints for the user's profile, account, level and live statistics. Each one POSTs a
 * BaseParam body and returns LiveData, so the Retrofit instance needs a LiveData call adapter.
 */
package com.lorbevia.mangoshow.api;

import androidx.lifecycle.LiveData;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.LiveTimeIncomeParam;
import com.lorbevia.mangoshow.data.http.param.ModifyUserInfoParam;
import com.lorbevia.mangoshow.data.http.param.UserInfoParam;
import com.lorbevia.mangoshow.data.model.Account;
import com.lorbevia.mangoshow.data.model.Level;
import com.lorbevia.mangoshow.data.model.LiveIncome;
import com.lorbevia.mangoshow.data.model.LiveTime;
import com.lorbevia.mangoshow.data.model.SimpleUserInfo;
import com.lorbevia.mangoshow.data.model.UserInfo;
import com.lorbevia.mangoshow.data.result.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {

    @POST("/user/get")
    LiveData<ApiResponse<UserInfo>> getUserInfo(@Body BaseParam<UserInfoParam> param);

    @POST("/user/account")
    LiveData<ApiResponse<Account>> getAccount(@Body BaseParam param);

    /**
     * getLiveTime and getLiveIncome send the same LiveTimeIncomeParam but go to separate paths and
     * return different models.
     */
    @POST("/user/live/time")
    LiveData<ApiResponse<LiveTime>> getLiveTime(@Body BaseParam<LiveTimeIncomeParam> param);

    @POST("/user/live/income")
    LiveData<ApiResponse<LiveIncome>> getLiveIncome(@Body BaseParam<LiveTimeIncomeParam> param);

    @POST("/user/level")
    LiveData<ApiResponse<Level>> getLevel(@Body BaseParam param);

    /**
     * Sends the same UserInfoParam as getUserInfo, but goes to a different path and returns a
     * SimpleUserInfo.
     */
    @POST("/user/get/in/chat")
    LiveData<ApiResponse<SimpleUserInfo>> getUserInChat(@Body BaseParam<UserInfoParam> param);

    /**
     * The response body carries a full UserInfo rather than an untyped ApiResponse.
     */
    @POST("/user/set")
    LiveData<ApiResponse<UserInfo>> setUserInfo(@Body BaseParam<ModifyUserInfoParam> param);
}
