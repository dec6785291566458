/*
 * Wraps guest calls for a live session, each sending a LiveParam, LiveTargetUserParam,
 * GuestLiveJoinParam or HostHelloParam inside BaseParam. Most methods return LiveData from
 * LiveDataRetrofitClient. cancelApply, getGuestListCallOnline and leaveGuestLiveCall instead
 * return an unexecuted Retrofit Call from RetrofitClient, so nothing is sent until the caller
 * executes or enqueues it. The class keeps no state, and each method's behaviour is set by the
 * service method it invokes.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.network.RetrofitClient;
import com.lorbevia.mangoshow.api.LiveGuestService;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.GuestLiveJoinParam;
import com.lorbevia.mangoshow.data.http.param.HostHelloParam;
import com.lorbevia.mangoshow.data.http.param.LiveParam;
import com.lorbevia.mangoshow.data.http.param.LiveTargetUserParam;
import com.lorbevia.mangoshow.data.model.GuestList;

import retrofit2.Call;

public class GuestLiveViewModel extends ViewModel {
    public LiveData<ApiResponse<GuestList>> joinGuestLive(long sessionId, boolean isAudio) {
        // isAudio travels in the join parameter together with the session id.
        GuestLiveJoinParam param = new GuestLiveJoinParam(sessionId, isAudio);
        LiveData<ApiResponse<GuestList>> data =
                LiveDataRetrofitClient.createService(LiveGuestService.class)
                        .joinGuestLive(new BaseParam<>(param));
        return data;
    }

    /**
     * Posts to cancelGuestJoinCall; the caller owns the returned Call and can also cancel it
     * before a reply arrives.
     */
    public Call<ApiResponse<GuestList>> cancelApply(long sessionId) {
        LiveParam param = new LiveParam(sessionId);
        return RetrofitClient.createService(LiveGuestService.class)
                .cancelGuestJoinCall(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<GuestList>> getGuestListByLive(long sessionId) {
        LiveParam param = new LiveParam(sessionId);
        LiveData<ApiResponse<GuestList>> data = LiveDataRetrofitClient.createService(LiveGuestService.class)
                .getGuestList(new BaseParam<>(param));
        return data;
    }

    /**
     * Posts the session to the hangupGuest endpoint and returns the GuestList that endpoint
     * answers with.
     */
    public LiveData<ApiResponse<GuestList>> getGuestListOnline(long sessionId) {
        LiveParam param = new LiveParam(sessionId);
        LiveData<ApiResponse<GuestList>> data = LiveDataRetrofitClient.createService(LiveGuestService.class)
                .hangupGuest(new BaseParam<>(param));
        return data;
    }

    /**
     * Call-based counterpart of getGuestListOnline, sent to hangupGuestCall.
     */
    public Call<ApiResponse<GuestList>> getGuestListCallOnline(long sessionId) {
        LiveParam param = new LiveParam(sessionId);
        return RetrofitClient.createService(LiveGuestService.class)
                .hangupGuestCall(new BaseParam<>(param));
    }

    /**
     * Sends the session to greetGuest; the answer carries no typed data.
     */
    public LiveData<ApiResponse> leaveGuestLive(long sessionId) {
        LiveParam param = new LiveParam(sessionId);
        LiveData<ApiResponse> data = LiveDataRetrofitClient.createService(LiveGuestService.class)
                .greetGuest(new BaseParam<>(param));
        return data;
    }

    /**
     * Call-based, and sent to touchGuest rather than greetGuest.
     */
    public Call<ApiResponse> leaveGuestLiveCall(long sessionId) {
        LiveParam param = new LiveParam(sessionId);
        return RetrofitClient.createService(LiveGuestService.class)
                .touchGuest(new BaseParam<>(param));
    }

    /**
     * The target uid goes into a LiveTargetUserParam with the session and is posted to
     * acceptGuestJoin.
     */
    public LiveData<ApiResponse<GuestList>> inviteGuest(long sessionId, long hangupUid) {
        LiveTargetUserParam param = new LiveTargetUserParam(sessionId, hangupUid);
        LiveData<ApiResponse<GuestList>> data = LiveDataRetrofitClient.createService(LiveGuestService.class)
                .acceptGuestJoin(new BaseParam<>(param));
        return data;
    }

    /**
     * Uses the same parameter as inviteGuest but posts it to hangupGuestByHost.
     */
    public LiveData<ApiResponse<GuestList>> kickGuest(long sessionId, long hangupUid) {
        LiveTargetUserParam param = new LiveTargetUserParam(sessionId, hangupUid);
        LiveData<ApiResponse<GuestList>> data = LiveDataRetrofitClient.createService(LiveGuestService.class)
                .hangupGuestByHost(new BaseParam<>(param));
        return data;
    }

    /**
     * Sends the session and uid in a HostHelloParam to handshakeGuest.
     */
    public LiveData<ApiResponse> sayHello(long sessionId, long uid) {
        HostHelloParam param = new HostHelloParam(sessionId, uid);
        LiveData<ApiResponse> data = LiveDataRetrofitClient.createService(LiveGuestService.class)
                .handshakeGuest(new BaseParam<>(param));
        return data;
    }

    /**
     * Posts the session to cancelGuestJoin, the LiveData counterpart of the Call that cancelApply
     * sends.
     */
    public LiveData<ApiResponse<GuestList>> getGuestListLive(long sessionId) {
        LiveParam param = new LiveParam(sessionId);
        LiveData<ApiResponse<GuestList>> data = LiveDataRetrofitClient.createService(LiveGuestService.class)
                .cancelGuestJoin(new BaseParam<>(param));
        return data;
    }
}
