/*
 * Exposes anchor list queries for the UI, each a thin pass-through to a network service. Every
 * method builds a page parameter, creates an AnchorService through LiveDataRetrofitClient on each
 * call, wraps the parameter in BaseParam and returns the service's LiveData unchanged. Nothing is
 * cached or kept between calls, so a caller gets the ApiResponse only by observing the returned
 * LiveData.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.NearbyParam;
import com.lorbevia.mangoshow.data.http.param.PageParam;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.LiveHotData;
import com.lorbevia.mangoshow.data.model.NearbyAnchor;
import com.lorbevia.mangoshow.data.model.RecommendAnchor;
import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.api.AnchorService;

import java.util.List;

public class AnchorViewModel extends ViewModel {

    /**
     * Page and size go into PageParam unchecked; the list comes from the service's
     * following-anchors call.
     */
    public LiveData<ApiResponse<List<Anchor>>> loadPopularAnchors(int page, int size) {
        PageParam pageParam = new PageParam(page, size);
        AnchorService anchorService = LiveDataRetrofitClient.createService(AnchorService.class);
        return anchorService.getFollowingAnchors(new BaseParam<>(pageParam));
    }

    /**
     * The list comes from the recommended-follow call of the service.
     */
    public LiveData<ApiResponse<List<Anchor>>> loadNewAnchors(int page, int size) {
        PageParam pageParam = new PageParam(page, size);
        AnchorService anchorService = LiveDataRetrofitClient.createService(AnchorService.class);
        return anchorService.getRecommendedFollowAnchors(new BaseParam<>(pageParam));
    }

    /**
     * Uses getPopularAnchors, the same call as getRecommendAnchors, so both return identical lists
     * for the same page and size.
     */
    public LiveData<ApiResponse<List<Anchor>>> loadFollowingAnchors(int page, int size) {
        PageParam pageParam = new PageParam(page, size);
        AnchorService anchorService = LiveDataRetrofitClient.createService(AnchorService.class);
        return anchorService.getPopularAnchors(new BaseParam<>(pageParam));
    }

    /**
     * Nearby fallback: the popular recommended hosts (/main/recommend/user/popular).
     */
    public LiveData<ApiResponse<List<Anchor>>> getRecommendAnchors(int page, int size) {
        PageParam pageParam = new PageParam(page, size);
        AnchorService anchorService = LiveDataRetrofitClient.createService(AnchorService.class);
        return anchorService.getPopularAnchors(new BaseParam<>(pageParam));
    }

    /**
     * Unlike the other loaders, the response body is a single LiveHotData object rather than a
     * list.
     */
    public LiveData<ApiResponse<LiveHotData>> loadLiveHot(int page, int size) {
        PageParam pageParam = new PageParam(page, size);
        AnchorService anchorService = LiveDataRetrofitClient.createService(AnchorService.class);
        return anchorService.getHotList(new BaseParam<>(pageParam));
    }

    /**
     * Served by the offline-recommend call of AnchorService.
     */
    public LiveData<ApiResponse<List<Anchor>>> loadOnlineAnchors(int page, int size) {
        PageParam pageParam = new PageParam(page, size);
        AnchorService anchorService = LiveDataRetrofitClient.createService(AnchorService.class);
        return anchorService.getOfflineRecommendAnchors(new BaseParam<>(pageParam));
    }

    /**
     * Served by the service's getNewAnchors call.
     */
    public LiveData<ApiResponse<List<Anchor>>> loadRankedAnchors(int page, int size) {
        PageParam pageParam = new PageParam(page, size);
        AnchorService anchorService = LiveDataRetrofitClient.createService(AnchorService.class);
        return anchorService.getNewAnchors(new BaseParam<>(pageParam));
    }

    /**
     * Items are RecommendAnchor from the register-recommend call, a different model from Anchor.
     */
    public LiveData<ApiResponse<List<RecommendAnchor>>> loadRecommendedAnchors(int page, int size) {
        PageParam pageParam = new PageParam(page, size);
        AnchorService anchorService = LiveDataRetrofitClient.createService(AnchorService.class);
        return anchorService.getRecommendedRegisterAnchors(new BaseParam<>(pageParam));
    }

    /**
     * Longitude comes before latitude both in this signature and in the NearbyParam constructor,
     * so swapped arguments would send transposed coordinates without any error.
     */
    public LiveData<ApiResponse<List<NearbyAnchor>>> loadNearbyAnchors(int page, int size, double longitude, double latitude) {
        NearbyParam pageParam = new NearbyParam(page, size, longitude, latitude);
        AnchorService anchorService = LiveDataRetrofitClient.createService(AnchorService.class);
        return anchorService.getNearbyAnchors(new BaseParam<>(pageParam));
    }

}
