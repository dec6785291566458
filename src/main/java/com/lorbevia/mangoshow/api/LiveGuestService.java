/*
 * Drives guest co-hosting in a live room: a viewer asks to join, the host accepts, either side
 * cancels, the guest or the host hangs up, and the helo and ehlo calls exchange greetings. Join,
 * accept, cancel, both hangups and getGuestList each return the resulting GuestList. touchGuest,
 * greetGuest and handshakeGuest return a raw ApiResponse. Cancel and hangup each appear twice, as
 * LiveData and as Call, with the same path and body. touchGuest exists only as a Call.
 */
package com.lorbevia.mangoshow.api;

import androidx.lifecycle.LiveData;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.GuestLiveJoinParam;
import com.lorbevia.mangoshow.data.http.param.HostHelloParam;
import com.lorbevia.mangoshow.data.http.param.LiveParam;
import com.lorbevia.mangoshow.data.http.param.LiveTargetUserParam;
import com.lorbevia.mangoshow.data.model.GuestList;
import com.lorbevia.mangoshow.data.result.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * A Call method sends nothing until the caller executes or enqueues it, so it can run
 * synchronously and needs no observer. The LiveData forms can only be built if the Retrofit
 * instance has a call adapter that produces LiveData.
 */
public interface LiveGuestService {
    /**
     * 观众连麦
     */
    @POST("/live/guest/join")
    LiveData<ApiResponse<GuestList>> joinGuestLive(@Body BaseParam<GuestLiveJoinParam> param);

    /**
     * 主播同意连麦
     */
    @POST("/live/guest/join/accept")
    LiveData<ApiResponse<GuestList>> acceptGuestJoin(@Body BaseParam<LiveTargetUserParam> param);

    /**
     * 观众或者主播取消连麦
     */
    @POST("/live/guest/join/cancel")
    LiveData<ApiResponse<GuestList>> cancelGuestJoin(@Body BaseParam<LiveParam> param);

    /**
     * 观众或者主播取消连麦
     */
    @POST("/live/guest/join/cancel")
    Call<ApiResponse<GuestList>> cancelGuestJoinCall(@Body BaseParam<LiveParam> param);

    /**
     * 观众主动挂断连麦
     */
    @POST("/live/guest/hangup")
    LiveData<ApiResponse<GuestList>> hangupGuest(@Body BaseParam<LiveParam> param);

    /**
     * 观众主动挂断连麦
     */
    @POST("/live/guest/hangup")
    Call<ApiResponse<GuestList>> hangupGuestCall(@Body BaseParam<LiveParam> param);


    /**
     * 连麦touch接口
     */
    @POST("/live/guest/touch")
    Call<ApiResponse> touchGuest(@Body BaseParam<LiveParam> param);

    /**
     * 主播踢挂断某一个连麦用户
     */
    @POST("/live/guest/hangup/by/host")
    LiveData<ApiResponse<GuestList>> hangupGuestByHost(@Body BaseParam<LiveTargetUserParam> param);

    /**
     * 获取连麦列表
     */
    @POST("/live/guest/list")
    LiveData<ApiResponse<GuestList>> getGuestList(@Body BaseParam<LiveParam> param);

    /**
     * 连麦helo接口
     */
    @POST("/live/guest/helo")
    LiveData<ApiResponse> greetGuest(@Body BaseParam<LiveParam> param);

    /**
     * 主播连麦ehlo接口
     */
    @POST("/live/guest/ehlo")
    LiveData<ApiResponse> handshakeGuest(@Body BaseParam<HostHelloParam> param);
}
