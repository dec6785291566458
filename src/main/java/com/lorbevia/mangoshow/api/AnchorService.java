package com.lorbevia.mangoshow.api;

import androidx.lifecycle.LiveData;

import com.lorbevia.mangoshow.data.http.param.AnchorParam;
import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.NearbyParam;
import com.lorbevia.mangoshow.data.http.param.PageParam;
import com.lorbevia.mangoshow.data.http.param.SearchParam;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.LiveHotData;
import com.lorbevia.mangoshow.data.model.NearbyAnchor;
import com.lorbevia.mangoshow.data.model.RecommendAnchor;
import com.lorbevia.mangoshow.data.result.ApiResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 主播相关接口
 */
public interface AnchorService {
    /**
     * 返回当前用户关注的主播列表
     */
    @POST("/main/list/follow")
    LiveData<ApiResponse<List<Anchor>>> getFollowingAnchors(@Body BaseParam<PageParam> param);

    /**
     * 热门主播
     */
    @POST("/main/recommend/user/popular")
    LiveData<ApiResponse<List<Anchor>>> getPopularAnchors(@Body BaseParam<PageParam> param);


    /**
     * 新人直播
     */
    @POST("/main/list/new")
    LiveData<ApiResponse<List<Anchor>>> getNewAnchors(@Body BaseParam<PageParam> param);


    /**
     * 热门主播搜索
     */
    @POST("/main/recommend/user/search")
    LiveData<ApiResponse<List<Anchor>>> searchRecommendedAnchors(@Body BaseParam<PageParam> param);

    /**
     * 主播搜索
     */
    @POST("/main/search/user")
    LiveData<ApiResponse<List<Anchor>>> searchAnchors(@Body BaseParam<SearchParam> param);


    /**
     * 返回推荐关注的主播
     */
    @POST("/main/recommend/user/follow")
    LiveData<ApiResponse<List<Anchor>>> getRecommendedFollowAnchors(@Body BaseParam<PageParam> param);

    /**
     * 返回主播详细信息
     */
    @POST("/main/get")
    LiveData<ApiResponse<Anchor>> getAnchor(@Body BaseParam<AnchorParam> param);

    /**
     * 返回当前直播热门主播
     */
    @POST("/main/list/hot")
    LiveData<ApiResponse<LiveHotData>> getHotList(@Body BaseParam<PageParam> param);


    /**
     * 返回最新注册用户
     */
    @POST("/main/recommend/user/register")
    LiveData<ApiResponse<List<RecommendAnchor>>> getRecommendedRegisterAnchors(@Body BaseParam<PageParam> param);

    /**
     * 返回最近下线主播
     */
    @POST("/main/recommend/user/liveoff")
    LiveData<ApiResponse<List<Anchor>>> getOfflineRecommendAnchors(@Body BaseParam<PageParam> param);

    /**
     * 返回附近的主播
     */
    @POST("/main/list/nearby")
    LiveData<ApiResponse<List<NearbyAnchor>>> getNearbyAnchors(@Body BaseParam<NearbyParam> param);
}
