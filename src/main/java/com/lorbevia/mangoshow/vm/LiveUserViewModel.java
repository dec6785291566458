/*
 * Issues moderation and profile requests for users in a live session: granting or removing admin,
 * forbidding, kicking and looking up user info. Each method wraps its own parameter object in
 * BaseParam and calls LiveUserService through LiveDataRetrofitClient. It returns the response as
 * LiveData and keeps no state.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.api.LiveUserService;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.ForbidParam;
import com.lorbevia.mangoshow.data.http.param.KickParam;
import com.lorbevia.mangoshow.data.http.param.LiveUserInfoParam;
import com.lorbevia.mangoshow.data.http.param.SetAdminParam;
import com.lorbevia.mangoshow.data.model.LiveUserInfo;

public class LiveUserViewModel extends ViewModel {
    public LiveData<ApiResponse> setAdmin(long sessionId, long toUid, boolean isAdmin) {
        // isAdmin travels inside the parameter, so the same setAdmin endpoint is called whether it
        // is true or false.
        SetAdminParam param = new SetAdminParam(sessionId, toUid, isAdmin);
        LiveData<ApiResponse> data = LiveDataRetrofitClient.createService(LiveUserService.class)
                .setAdmin(new BaseParam<>(param));
        return data;
    }

    public LiveData<ApiResponse> forbidUser(long sessionId, long toUid) {
        // Forbid and kick take the same session and target pair but use separate parameter types
        // and endpoints.
        ForbidParam param = new ForbidParam(sessionId, toUid);
        LiveData<ApiResponse> data = LiveDataRetrofitClient.createService(LiveUserService.class)
                .forbidUser(new BaseParam<>(param));
        return data;
    }

    public LiveData<ApiResponse> kickUser(long sessionId, long toUid) {
        KickParam param = new KickParam(sessionId, toUid);
        LiveData<ApiResponse> data = LiveDataRetrofitClient.createService(LiveUserService.class)
                .kickUser(new BaseParam<>(param));
        return data;
    }

    public LiveData<ApiResponse<LiveUserInfo>> getLiveUserInfo(long uid, long toUid) {
        // Sends both uid and toUid; the response is a typed LiveUserInfo rather than a bare
        // ApiResponse.
        LiveUserInfoParam param = new LiveUserInfoParam(uid, toUid);
        LiveData<ApiResponse<LiveUserInfo>> data = LiveDataRetrofitClient.createService(LiveUserService.class)
                .getLiveUserInfo(new BaseParam<>(param));
        return data;
    }
}
