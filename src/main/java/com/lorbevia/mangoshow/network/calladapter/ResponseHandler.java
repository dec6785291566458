/*
 * Turns each Retrofit outcome for a CallLiveData into an ApiResponse. Transport failures and
 * non-2xx replies become F_NET_ERROR with a localized message. Successful replies are checked for
 * a missing body or code and given a translated message when one exists. They are then posted,
 * except F_AUTH and F_BAN, which instead open the login screen.
 */
package com.lorbevia.mangoshow.network.calladapter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Ban;
import com.lorbevia.mangoshow.data.model.LogoutInfo;
import com.lorbevia.mangoshow.data.model.manager.ActivityManager;
import com.lorbevia.mangoshow.data.repository.I18nRepo;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.result.ResultCode;
import com.lorbevia.mangoshow.ui.login.activity.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseHandler implements Callback {
    final CallLiveData liveData;

    ResponseHandler(CallLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Also reached from onResponse with a null throwable for non-2xx replies, so t is never
        // read here.
        ApiResponse response = ApiResponse.fromCode(ResultCode.F_NET_ERROR);
        response.setMessage(MangoShowApplication.getInstance().getString(R.string.network_error));
        liveData.postValue(response);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            // Runs before any field is read, so the steps below can rely on a non-null reply and
            // code.
            ApiResponse responseData = ensureNonNull((ApiResponse) response.body());
            applyLocalizedMessage(responseData);
            ResultCode code = responseData.getCode();
            // For F_AUTH and F_BAN nothing is posted, so observers of this LiveData get no value
            // for the call.
            if (code == ResultCode.F_AUTH) {
                handleAuth(responseData);
            } else if (code == ResultCode.F_BAN) {
                handleBan(responseData);
            } else {
                liveData.postValue(responseData);
            }
        } else {
            // HTTP error statuses are reported the same way as transport failures.
            onFailure(call, null);
        }
    }

    private ApiResponse ensureNonNull(ApiResponse response) {
        if (response == null) {
            return ApiResponse.fromCode(ResultCode.F_UNKNOWN);
        }
        // A reply without a code field is treated as F_UNKNOWN, so observers always see a non-null
        // code.
        if (response.getCode() == null) {
            response.setCode(ResultCode.F_UNKNOWN);
        }
        return response;
    }

    private void applyLocalizedMessage(ApiResponse response) {
        // The messageI18n key is looked up in I18nRepo; an empty or null result leaves the
        // server's message in place.
        String localizedMessage = I18nRepo.getInstance().getResource(response.getMessageI18n());
        if (!TextUtils.isEmpty(localizedMessage)) {
            response.setMessage(localizedMessage);
        }
    }

    private void handleAuth(ApiResponse response) {
        Activity curActivity = ActivityManager.getInstance().getTop();
        // With no activity on top, the reply is dropped without any effect.
        if (curActivity != null) {
            LogoutInfo logoutInfo = new LogoutInfo();
            logoutInfo.setType(LogoutInfo.Type.AUTH.name());
            logoutInfo.setContent(response.getMessage());
            curActivity.startActivity(LoginActivity.createIntent(curActivity, logoutInfo));
        }
    }

    private void handleBan(ApiResponse response) {
        Activity curActivity = ActivityManager.getInstance().getTop();
        if (curActivity != null) {
            Gson gson = new Gson();
            // Round-tripping through JSON turns whatever object Gson produced for data into a Ban,
            // since the envelope is used raw here.
            Ban ban = gson.fromJson(gson.toJson(response.getData()), Ban.class);

            LogoutInfo logoutInfo = new LogoutInfo();
            logoutInfo.setType(LogoutInfo.Type.BAN.name());
            logoutInfo.setContent(response.getMessage());
            logoutInfo.setExpirtTime(ban.getTime());
            curActivity.startActivity(LoginActivity.createIntent(curActivity, logoutInfo));
        }
    }
}
