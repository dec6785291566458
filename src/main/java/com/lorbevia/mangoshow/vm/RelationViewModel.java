/*
 * Sends follow, block and relation-list requests to RelationService. Follow calls with isFollow
 * true are also reported to Analytics before the request is built, so unfollows are never tracked.
 * Each method returns the service's LiveData for the caller to observe.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.ContactPageParam;
import com.lorbevia.mangoshow.data.http.param.FollowNewRecommendHostParam;
import com.lorbevia.mangoshow.data.http.param.OnoffParam;
import com.lorbevia.mangoshow.data.http.param.PageParam;
import com.lorbevia.mangoshow.data.model.LiveUser;
import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.api.RelationService;

import java.util.ArrayList;
import java.util.List;

public class RelationViewModel extends ViewModel {
    public LiveData<ApiResponse> setFollow(boolean isFollow, long followedId) {
        // The isFollow flag and user id go to blockUser as one on/off pair.
        OnoffParam param = new OnoffParam(isFollow, followedId);
        return LiveDataRetrofitClient.createService(RelationService.class)
                .blockUser(new BaseParam<>(param));
    }

    public LiveData<ApiResponse> followUser(boolean isFollow, long followedId) {
        // Tracking happens before the request is sent, so it is recorded even if the request later
        // fails.
        if (isFollow) {
            // trackFollowAnchor takes a list, so the single id is wrapped in a one-element list.
            List<Long> userIds = new ArrayList<>(1);
            userIds.add(followedId);
            Analytics.getInstance().trackFollowAnchor(userIds);
        }
        OnoffParam param = new OnoffParam(isFollow, followedId);
        return LiveDataRetrofitClient.createService(RelationService.class)
                .followUser(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<List<LiveUser>>> getFollowing(long userId, int page, int pageSize) {
        // Pages by the given userId; the list comes from getFanList.
        ContactPageParam param = new ContactPageParam(userId, page, pageSize);
        return LiveDataRetrofitClient.createService(RelationService.class)
                .getFanList(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<List<LiveUser>>> getFans(int page, int pageSize) {
        // No user id is sent, only page and pageSize, to getBlockList.
        PageParam param = new PageParam(page, pageSize);
        return LiveDataRetrofitClient.createService(RelationService.class)
                .getBlockList(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<List<LiveUser>>> getContacts(long userId, int page, int pageSize) {
        // Same params as getFollowing, but the list is read from getFollowList.
        ContactPageParam param = new ContactPageParam(userId, page, pageSize);
        return LiveDataRetrofitClient.createService(RelationService.class)
                .getFollowList(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<Object>> followRecommendedHosts(List<Long> hosts, boolean isFollow) {
        if (isFollow) {
            // The whole hosts list is tracked in one call; with isFollow false nothing is tracked
            // but the request still goes out.
            Analytics.getInstance().trackFollowAnchor(hosts);
        }
        FollowNewRecommendHostParam param = new FollowNewRecommendHostParam(hosts, isFollow);
        return LiveDataRetrofitClient.createService(RelationService.class)
                .followRecommendedHosts(new BaseParam<>(param));
    }
}
