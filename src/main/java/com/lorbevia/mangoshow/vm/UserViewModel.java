/*
 * Requests user profiles, profile edits, live time, income, account and level from UserApi. Reads
 * take a user id, a today flag or nothing, and updateUserInfo copies an edit object into a request
 * param; each returns the service's LiveData.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.LiveTimeIncomeParam;
import com.lorbevia.mangoshow.data.http.param.ModifyUserInfoParam;
import com.lorbevia.mangoshow.data.http.param.UserInfoParam;
import com.lorbevia.mangoshow.data.model.Account;
import com.lorbevia.mangoshow.data.model.Level;
import com.lorbevia.mangoshow.data.model.LiveIncome;
import com.lorbevia.mangoshow.data.model.LiveTime;
import com.lorbevia.mangoshow.data.model.SimpleUserInfo;
import com.lorbevia.mangoshow.data.model.UserInfo;
import com.lorbevia.mangoshow.data.model.UserInfoEdit;
import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.api.UserApi;

/**
 * 用户业务相关的视图模型
 */
public class UserViewModel extends ViewModel {
    public LiveData<ApiResponse<SimpleUserInfo>> getSimpleUserInfo(long anchorId) {
        // The anchor id goes through UserInfoParam, the same param getUserInfo uses, to
        // getUserInChat, which yields the smaller SimpleUserInfo.
        UserInfoParam param = new UserInfoParam(anchorId);
        return LiveDataRetrofitClient.createService(UserApi.class)
                .getUserInChat(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<UserInfo>> getUserInfo(long userId) {
        UserInfoParam param = new UserInfoParam(userId);
        return LiveDataRetrofitClient.createService(UserApi.class)
                .getUserInfo(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<UserInfo>> updateUserInfo(UserInfoEdit edit) {
        // Fields are copied one by one, so a field added to UserInfoEdit is not sent until it is
        // copied here.
        ModifyUserInfoParam param = new ModifyUserInfoParam();
        param.setAvatar(edit.getAvatar());
        param.setBio(edit.getBio());
        // Birthday is skipped when null, leaving the param's own default; the other fields are
        // copied even when null.
        if (edit.getBirthday() != null) {
            param.setBirthday(edit.getBirthday());
        }
        param.setCountry(edit.getCountry());
        param.setCovers(edit.getCovers());
        param.setUsername(edit.getUsername());

        return LiveDataRetrofitClient.createService(UserApi.class)
                .setUserInfo(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<LiveTime>> getLiveTime(boolean isToday) {
        // The isToday flag is the only input; getLiveIncome builds the same param.
        LiveTimeIncomeParam param = new LiveTimeIncomeParam(isToday);
        return LiveDataRetrofitClient.createService(UserApi.class)
                .getLiveTime(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<Account>> getAccount() {
        // Takes no argument and sends an empty BaseParam.
        return LiveDataRetrofitClient.createService(UserApi.class)
                .getAccount(new BaseParam<>());
    }

    public LiveData<ApiResponse<LiveIncome>> getLiveIncome(boolean isToday) {
        LiveTimeIncomeParam param = new LiveTimeIncomeParam(isToday);
        return LiveDataRetrofitClient.createService(UserApi.class)
                .getLiveIncome(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<Level>> getLevel() {
        return LiveDataRetrofitClient.createService(UserApi.class)
                .getLevel(new BaseParam<>());
    }
}
