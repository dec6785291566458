/*
 * Applies moderation inside a live room (kicking, muting and appointing administrators), each with
 * its own parameter type, and reads one user's in-room profile as LiveUserInfo.
 */
package com.lorbevia.mangoshow.api;

import androidx.lifecycle.LiveData;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.ForbidParam;
import com.lorbevia.mangoshow.data.http.param.KickParam;
import com.lorbevia.mangoshow.data.http.param.LiveUserInfoParam;
import com.lorbevia.mangoshow.data.http.param.SetAdminParam;
import com.lorbevia.mangoshow.data.model.LiveUserInfo;
import com.lorbevia.mangoshow.data.result.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Only getLiveUserInfo decodes a typed body. kickUser, forbidUser and setAdmin return a raw
 * ApiResponse, so their results carry no typed data.
 */
public interface LiveUserService {
    /**
     * 踢人
     */
    @POST("/live/user/kick")
    LiveData<ApiResponse> kickUser(@Body BaseParam<KickParam> param);

    /**
     * 禁言或者解除禁言
     */
    @POST("/live/user/forbid")
    LiveData<ApiResponse> forbidUser(@Body BaseParam<ForbidParam> param);

    /**
     * 直播间用户信息
     */
    @POST("/live/user/get")
    LiveData<ApiResponse<LiveUserInfo>> getLiveUserInfo(@Body BaseParam<LiveUserInfoParam> param);

    /**
     * 设置管理员
     */
    @POST("/live/user/setadmin")
    LiveData<ApiResponse> setAdmin(@Body BaseParam<SetAdminParam> param);
}
