/*
 * Declares the app-wide endpoints that do not belong to a live room: announcements, banners,
 * first-charge reward notice, SVGA and WebP resource lists, version info, country lookup by IP,
 * feedback and reports, and the startup configuration. Each method is a POST, and Retrofit
 * serializes its single argument into the request body through the converter it was built with.
 * Every method returns LiveData except getAppConfig. getAppConfig returns a Call, and Retrofit
 * sends nothing for it until the caller executes or enqueues that Call.
 */
package com.lorbevia.mangoshow.api;

import androidx.lifecycle.LiveData;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.ChargeFeedbackParam;
import com.lorbevia.mangoshow.data.http.param.FeedbackParam;
import com.lorbevia.mangoshow.data.http.param.PageParam;
import com.lorbevia.mangoshow.data.http.param.ReportParam;
import com.lorbevia.mangoshow.data.model.AppConfs;
import com.lorbevia.mangoshow.data.model.Banner;
import com.lorbevia.mangoshow.data.model.Bulletin;
import com.lorbevia.mangoshow.data.model.FeedbackRecord;
import com.lorbevia.mangoshow.data.model.FirstChargeReward;
import com.lorbevia.mangoshow.data.model.IpToCountry;
import com.lorbevia.mangoshow.data.model.VersionInfo;
import com.lorbevia.mangoshow.data.result.ApiResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Nine methods take BaseParam with no type argument, so the compiler checks no payload type for
 * them. submitFeedback, submitChargeFeedback and submitReport return a raw ApiResponse, so their
 * results carry no typed data. getFeedbackList pages through PageParam. The SVGA and WebP resource
 * lists decode as plain strings.
 */
public interface CommonService {
    /**
     * 获取通告
     */
    @POST("/announcement")
    LiveData<ApiResponse<List<Bulletin>>> getAnnouncements(@Body BaseParam param);

    /**
     * 获取充值页Banner
     */
    @POST("/res/charge/banner")
    LiveData<ApiResponse<List<Banner>>> getChargeBanners(@Body BaseParam param);

    /**
     * 用户首充后，有奖励提示
     */
    @POST("/fcharge/diamond/reward/notice")
    LiveData<ApiResponse<FirstChargeReward>> getFirstChargeReward(@Body BaseParam param);

    /**
     * 获取SVGA资源列表
     */
    @POST("/res/svga")
    LiveData<ApiResponse<List<String>>> getSvgaResources(@Body BaseParam param);


    /**
     * 获取WebP资源列表
     */
    @POST("/res/webp")
    LiveData<ApiResponse<List<String>>> getWebpResources(@Body BaseParam param);

    /**
     * 获取Package页Banner
     */
    @POST("/res/package/banner")
    LiveData<ApiResponse<List<Banner>>> getPackageBanners(@Body BaseParam param);

    /**
     * 获取版本信息
     */
    @POST("/version")
    LiveData<ApiResponse<VersionInfo>> getVersionInfo(@Body BaseParam param);

    /**
     * 意见反馈
     */
    @POST("/feedback")
    LiveData<ApiResponse> submitFeedback(@Body BaseParam<FeedbackParam> param);

    /**
     * 充值意见反馈
     */
    @POST("/chargefeedback")
    LiveData<ApiResponse> submitChargeFeedback(@Body BaseParam<ChargeFeedbackParam> param);

    /**
     * 意见反馈列表
     */
    @POST("/feedback/list")
    LiveData<ApiResponse<List<FeedbackRecord>>> getFeedbackList(@Body BaseParam<PageParam> param);

    /**
     * 根据IP获取国家
     */
    @POST("/country")
    LiveData<ApiResponse<IpToCountry>> getCountryByIp(@Body BaseParam param);


    /**
     * 获取APP配置接口，返回Call
     */
    @POST("/splash/get/conf")
    Call<ApiResponse<AppConfs>> getAppConfig(@Body BaseParam param);

    /**
     * 举报接口
     */
    @POST("/report")
    LiveData<ApiResponse> submitReport(@Body BaseParam<ReportParam> param);
}
