/*
 * Wraps LivePkService requests for live-stream PK: grade and record lists, PK data, invitations,
 * and ending or leaving a PK. Each method builds a param from the live id and, where needed, a
 * target user id or paging values, wraps it in BaseParam and returns the service's LiveData;
 * getPkCall instead returns a raw Retrofit Call. No state is kept between calls.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.CancelInvitationParam;
import com.lorbevia.mangoshow.data.http.param.LivePageParam;
import com.lorbevia.mangoshow.data.http.param.LiveParam;
import com.lorbevia.mangoshow.data.http.param.LiveTargetUserParam;
import com.lorbevia.mangoshow.data.model.PkData;
import com.lorbevia.mangoshow.data.model.PkGrade;
import com.lorbevia.mangoshow.data.model.PkRecord;
import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.network.RetrofitClient;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.api.LivePkService;

import java.util.List;

import retrofit2.Call;

public class PkViewModel extends ViewModel {
    public LiveData<ApiResponse<List<PkGrade>>> getPkGrades(long liveId, int page, int pageSize) {
        // Pages by liveId plus page and pageSize; the list comes from getIdlePkGrades.
        LivePageParam param = new LivePageParam(liveId, page, pageSize);
        return LiveDataRetrofitClient.createService(LivePkService.class)
                .getIdlePkGrades(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<PkData>> getPkData(long liveId, long targetUserId) {
        LiveTargetUserParam param = new LiveTargetUserParam(liveId, targetUserId);
        return LiveDataRetrofitClient.createService(LivePkService.class)
                .getPkInfo(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<PkData>> getPkStatus(long liveId, long targetUserId) {
        // Sends the live and target user ids to invitePk and yields PkData.
        LiveTargetUserParam param = new LiveTargetUserParam(liveId, targetUserId);
        return LiveDataRetrofitClient.createService(LivePkService.class)
                .invitePk(new BaseParam<>(param));
    }

    public LiveData<ApiResponse> requestPk(long liveId, long targetUserId) {
        // Sends the same id pair to rejectPkInvite; no typed data comes back.
        LiveTargetUserParam param = new LiveTargetUserParam(liveId, targetUserId);
        return LiveDataRetrofitClient.createService(LivePkService.class)
                .rejectPkInvite(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<PkData>> getPkInfo(long liveId, long targetUserId) {
        // Sends the id pair to acceptPkInvite and yields PkData.
        LiveTargetUserParam param = new LiveTargetUserParam(liveId, targetUserId);
        return LiveDataRetrofitClient.createService(LivePkService.class)
                .acceptPkInvite(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<List<PkRecord>>> getPkRecords(long liveId, int page, int pageSize) {
        LivePageParam param = new LivePageParam(liveId, page, pageSize);
        return LiveDataRetrofitClient.createService(LivePkService.class)
                .getPkRecords(new BaseParam<>(param));
    }

    public LiveData<ApiResponse> endPk(long liveId) {
        // Only the live id is needed, and the request goes to quitPk.
        LiveParam param = new LiveParam(liveId);
        return LiveDataRetrofitClient.createService(LivePkService.class)
                .quitPk(new BaseParam<>(param));
    }

    public Call<ApiResponse> getPkCall(long liveId) {
        LiveParam param = new LiveParam(liveId);
        // Built with RetrofitClient rather than the LiveData client, so nothing is sent until the
        // caller runs execute or enqueue on the returned Call, and cancelling it is up to the
        // caller.
        return RetrofitClient.createService(LivePkService.class)
                .touchPk(new BaseParam<>(param));
    }

    public LiveData<ApiResponse> cancelInvitation(long liveId) {
        // Uses its own CancelInvitationParam rather than LiveParam, though both are built from
        // just the live id.
        CancelInvitationParam param = new CancelInvitationParam(liveId);
        return LiveDataRetrofitClient.createService(LivePkService.class)
                .cancelPkInvite(new BaseParam<>(param));
    }

    public LiveData<ApiResponse> startPk(long liveId) {
        // Sends the live id to giveUpPk.
        LiveParam param = new LiveParam(liveId);
        return LiveDataRetrofitClient.createService(LivePkService.class)
                .giveUpPk(new BaseParam<>(param));
    }
}
