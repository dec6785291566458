/*
 * Manages a live room session and its paid entry. A host prepares, starts and stops a broadcast,
 * and a viewer enters, enters by passphrase, or exits. Other calls read the audience, the
 * administrators and the sticker list, and update the host location. startLive, stopLive,
 * enterLive and enterLiveWithTicket decode into LiveEntryData, as do the first-minute and full
 * price queries, so one model carries both entry and price results. getPayPriceMinute instead
 * returns PayPriceMinuteData, although all three price calls send EntryLiveParam.
 */
package com.lorbevia.mangoshow.api;

import androidx.lifecycle.LiveData;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.CheckParam;
import com.lorbevia.mangoshow.data.http.param.EntryLiveParam;
import com.lorbevia.mangoshow.data.http.param.EntryTicketLiveParam;
import com.lorbevia.mangoshow.data.http.param.ExitLiveParam;
import com.lorbevia.mangoshow.data.http.param.LiveOffParam;
import com.lorbevia.mangoshow.data.http.param.LiveOnParam;
import com.lorbevia.mangoshow.data.http.param.LivePageParam;
import com.lorbevia.mangoshow.data.model.LiveEntryData;
import com.lorbevia.mangoshow.data.model.LivePrepare;
import com.lorbevia.mangoshow.data.model.PayPriceMinuteData;
import com.lorbevia.mangoshow.data.model.UserRelation;
import com.lorbevia.mangoshow.beauty.EffectInfo;
import com.lorbevia.mangoshow.data.result.ApiResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every method returns LiveData and none returns a Call. prepareLive and getStickerList send
 * BaseParam with no type argument. exitLive returns a raw ApiResponse and updateAnchorLocation
 * returns an ApiResponse of Object, so neither exposes a typed result. The audience and
 * administrator lists share LivePageParam and both decode into UserRelation lists.
 */
public interface LiveService {
    /**
     * 开始直播接口
     */
    @POST("/live/on")
    LiveData<ApiResponse<LiveEntryData>> startLive(@Body BaseParam<LiveOnParam> param);

    /**
     * 结束直播接口
     */
    @POST("/live/off")
    LiveData<ApiResponse<LiveEntryData>> stopLive(@Body BaseParam<LiveOffParam> param);

    /**
     * 进入直播接口
     */
    @POST("/live/entry")
    LiveData<ApiResponse<LiveEntryData>> enterLive(@Body BaseParam<EntryLiveParam> param);

    /**
     * 离开直播接口
     */
    @POST("/live/exit")
    LiveData<ApiResponse> exitLive(@Body BaseParam<ExitLiveParam> param);

    /**
     * 直播准备接口
     */
    @POST("/live/prepare")
    LiveData<ApiResponse<LivePrepare>> prepareLive(@Body BaseParam param);

    /**
     * 凭口令进入直播接口
     */
    @POST("/live/pay/passphase")
    LiveData<ApiResponse<LiveEntryData>> enterLiveWithTicket(@Body BaseParam<EntryTicketLiveParam> param);

    /**
     * 更新位置接口
     */
    @POST("/live/updateAnchorLocation")
    LiveData<ApiResponse<Object>> updateAnchorLocation(@Body BaseParam<CheckParam> param);

    /**
     * 获取贴纸列表
     */
    @POST("/stickers/getList")
    LiveData<ApiResponse<List<EffectInfo>>> getStickerList(@Body BaseParam param);

    /**
     * 返回当前观众列表
     */
    @POST("/live/audiences")
    LiveData<ApiResponse<List<UserRelation>>> getAudiences(@Body BaseParam<LivePageParam> param);

    /**
     * 返回当前管理员列表
     */
    @POST("/live/administers")
    LiveData<ApiResponse<List<UserRelation>>> getAdministrators(@Body BaseParam<LivePageParam> param);

    /**
     * 1分钟的入场费
     */
    @POST("/live/pay/price/minute")
    LiveData<ApiResponse<PayPriceMinuteData>> getPayPriceMinute(@Body BaseParam<EntryLiveParam> param);

    /**
     * 获取首分钟价格
     */
    @POST("/live/pay/price/minute/first")
    LiveData<ApiResponse<LiveEntryData>> getFirstMinutePayPrice(@Body BaseParam<EntryLiveParam> param);

    /**
     * 获取价格
     */
    @POST("/live/pay/price")
    LiveData<ApiResponse<LiveEntryData>> getPayPrice(@Body BaseParam<EntryLiveParam> param);
}
