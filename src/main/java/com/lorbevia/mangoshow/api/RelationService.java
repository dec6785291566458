/*
 * Reads and changes social relations: paged follow, fan and block lists of LiveUser, following or
 * blocking a user through OnoffParam, and following recommended hosts in one batch. The follow and
 * fan lists page with ContactPageParam, and the block list pages with PageParam.
 */
package com.lorbevia.mangoshow.api;

import androidx.lifecycle.LiveData;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.ContactPageParam;
import com.lorbevia.mangoshow.data.http.param.FollowNewRecommendHostParam;
import com.lorbevia.mangoshow.data.http.param.OnoffParam;
import com.lorbevia.mangoshow.data.http.param.PageParam;
import com.lorbevia.mangoshow.data.model.LiveUser;
import com.lorbevia.mangoshow.data.result.ApiResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The three list paths have no leading slash, so Retrofit resolves them against the base URL's
 * path. The other paths start with a slash and resolve from the host root. The two styles reach
 * the same place only when the base URL has no path part.
 */
public interface RelationService {
    /**
     * 获取Follow列表
     */
    @POST("relation/list/follow")
    LiveData<ApiResponse<List<LiveUser>>> getFollowList(@Body BaseParam<ContactPageParam> param);

    /**
     * 获取Fan列表
     */
    @POST("relation/list/fans")
    LiveData<ApiResponse<List<LiveUser>>> getFanList(@Body BaseParam<ContactPageParam> param);

    /**
     * 获取BlackList
     */
    @POST("relation/list/black")
    LiveData<ApiResponse<List<LiveUser>>> getBlockList(@Body BaseParam<PageParam> param);

    /**
     * 关注
     */
    @POST("/relation/follow")
    LiveData<ApiResponse> followUser(@Body BaseParam<OnoffParam> param);

    /**
     * 拉黑
     */
    @POST("/relation/black")
    LiveData<ApiResponse> blockUser(@Body BaseParam<OnoffParam> param);

    /**
     * 批量关注推荐用户
     */
    @POST("/relation/follow/batch")
    LiveData<ApiResponse<Object>> followRecommendedHosts(@Body BaseParam<FollowNewRecommendHostParam> param);
}
