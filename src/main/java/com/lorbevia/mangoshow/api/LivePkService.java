/*
 * Runs the PK match between hosts: invite, accept, reject or cancel an invitation, fetch the
 * current PK, quit or give up, send touch requests, and list past records and idle hosts.
 * invitePk, acceptPkInvite and getPkInfo share LiveTargetUserParam and each returns PkData.
 * rejectPkInvite uses the same parameter but returns a raw ApiResponse. cancelPkInvite alone sends
 * CancelInvitationParam.
 */
package com.lorbevia.mangoshow.api;

import androidx.lifecycle.LiveData;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.CancelInvitationParam;
import com.lorbevia.mangoshow.data.http.param.LivePageParam;
import com.lorbevia.mangoshow.data.http.param.LiveParam;
import com.lorbevia.mangoshow.data.http.param.LiveTargetUserParam;
import com.lorbevia.mangoshow.data.model.PkData;
import com.lorbevia.mangoshow.data.model.PkGrade;
import com.lorbevia.mangoshow.data.model.PkRecord;
import com.lorbevia.mangoshow.data.result.ApiResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * touchPk is the only Call here, so it must be executed or enqueued explicitly. Both list
 * endpoints page through LivePageParam: getPkRecords returns PkRecord history, and getIdlePkGrades
 * returns PkGrade entries for idle hosts.
 */
public interface LivePkService {
    /**
     * 连麦PK邀请
     */
    @POST("/live/pk/invite")
    LiveData<ApiResponse<PkData>> invitePk(@Body BaseParam<LiveTargetUserParam> param);

    /**
     * 连麦PK接受邀请
     */
    @POST("/live/pk/invite/accept")
    LiveData<ApiResponse<PkData>> acceptPkInvite(@Body BaseParam<LiveTargetUserParam> param);

    /**
     * 获取PK信息
     */
    @POST("/live/pk/get")
    LiveData<ApiResponse<PkData>> getPkInfo(@Body BaseParam<LiveTargetUserParam> param);

    /**
     * PK取消
     */
    @POST("/live/pk/invite/cancel")
    LiveData<ApiResponse> cancelPkInvite(@Body BaseParam<CancelInvitationParam> param);

    /**
     * PK拒绝
     */
    @POST("/live/pk/invite/reject")
    LiveData<ApiResponse> rejectPkInvite(@Body BaseParam<LiveTargetUserParam> param);

    /**
     * 返回PK记录
     */
    @POST("/live/pk/list/record")
    LiveData<ApiResponse<List<PkRecord>>> getPkRecords(@Body BaseParam<LivePageParam> param);

    /**
     * 获取空闲可PK的主播
     */
    @POST("/live/pk/list/idle")
    LiveData<ApiResponse<List<PkGrade>>> getIdlePkGrades(@Body BaseParam<LivePageParam> param);

    /**
     * 自己PK放弃
     */
    @POST("/live/pk/quit")
    LiveData<ApiResponse> quitPk(@Body BaseParam<LiveParam> param);


    /**
     * PK touch接口
     */
    @POST("/live/pk/touch")
    Call<ApiResponse> touchPk(@Body BaseParam<LiveParam> param);

    /**
     * PK投降
     */
    @POST("/live/pk/giveup")
    LiveData<ApiResponse> giveUpPk(@Body BaseParam<LiveParam> param);
}
