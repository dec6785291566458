/*
 * Handles gifts: loading the gift catalogue and the backpack, sending from either source, and
 * reading receive and send leaderboards, including a contribution ranking taken after a live ends.
 * The catalogue and backpack lists both send GiftParam and both decode into GiftList. Both send
 * calls use SendGiftParam, but only sendGift returns a typed GiftSend; sendGiftFromBag returns a
 * raw ApiResponse. Every method returns LiveData.
 */
package com.lorbevia.mangoshow.api;

import androidx.lifecycle.LiveData;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.GiftParam;
import com.lorbevia.mangoshow.data.http.param.GiftRankParam;
import com.lorbevia.mangoshow.data.http.param.GiftReceivedParam;
import com.lorbevia.mangoshow.data.http.param.HostLiveFinishUser;
import com.lorbevia.mangoshow.data.http.param.SendGiftParam;
import com.lorbevia.mangoshow.data.model.GiftHourRank;
import com.lorbevia.mangoshow.data.model.GiftList;
import com.lorbevia.mangoshow.data.model.GiftRank;
import com.lorbevia.mangoshow.data.model.GiftReceive;
import com.lorbevia.mangoshow.data.model.GiftSend;
import com.lorbevia.mangoshow.data.model.LiveFinishUser;
import com.lorbevia.mangoshow.data.result.ApiResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The two receive-rank endpoints take the same GiftRankParam yet decode differently.
 * getReceiveRank yields a list of GiftRank, and getReceiveRankWithSelf yields a single
 * GiftHourRank. Moving a screen from one to the other therefore changes the type its observer
 * receives, not just the path. getSendRankAfterLive is the only method that takes
 * HostLiveFinishUser.
 */
public interface GiftService {
    /**
     * 获取礼物列表
     */
    @POST("/gift/list")
    LiveData<ApiResponse<GiftList>> getGiftList(@Body BaseParam<GiftParam> param);

    /**
     * 赠送礼物
     */
    @POST("/gift/send")
    LiveData<ApiResponse<GiftSend>> sendGift(@Body BaseParam<SendGiftParam> param);

    /**
     * 获取礼物收到汇总
     */
    @POST("/gift/list/receive/summary")
    LiveData<ApiResponse<List<GiftReceive>>> getReceivedGiftSummary(@Body BaseParam<GiftReceivedParam> param);

    /**
     * 返回背包里的礼物列表
     */
    @POST("/gift/list/bag")
    LiveData<ApiResponse<GiftList>> getBagGiftList(@Body BaseParam<GiftParam> param);

    /**
     * 使用背包中的礼物
     */
    @POST("/gift/send/bag")
    LiveData<ApiResponse> sendGiftFromBag(@Body BaseParam<SendGiftParam> param);

    /**
     * 获取主播收礼排行
     */
    @POST("/gift/list/receive/rank")
    LiveData<ApiResponse<List<GiftRank>>> getReceiveRank(@Body BaseParam<GiftRankParam> param);

    /**
     * 获取主播收礼排行，包含自己
     */
    @POST("/gift/list/receive/rank/with/self")
    LiveData<ApiResponse<GiftHourRank>> getReceiveRankWithSelf(@Body BaseParam<GiftRankParam> param);

    /**
     * 获取观众送礼排行
     */
    @POST("/gift/list/send/rank")
    LiveData<ApiResponse<List<GiftRank>>> getSendRank(@Body BaseParam<GiftRankParam> param);

    /**
     * 获取直播结束后，观众送礼贡献值排行
     */
    @POST("/gift/list/send/rank/in/bean/after/live")
    LiveData<ApiResponse<List<LiveFinishUser>>> getSendRankAfterLive(@Body BaseParam<HostLiveFinishUser> param);
}
