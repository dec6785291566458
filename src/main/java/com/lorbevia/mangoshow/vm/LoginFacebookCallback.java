/*
 * Handles the Facebook login outcome: a success hands the access token to LoginViewModel to finish
 * login, while cancel and error post a ResultInfo straight to loginResultLiveData.
 */
package com.lorbevia.mangoshow.vm;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.lorbevia.mangoshow.data.result.ResultInfo;

/**
 * 脸书登录的回调
 */
class LoginFacebookCallback implements FacebookCallback<LoginResult> {
    final LoginViewModel model;

    LoginFacebookCallback(LoginViewModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Only the token string is passed on; the rest of LoginResult is dropped.
        String token = loginResult.getAccessToken().getToken();
        model.loginFacebookWithToken(token);
    }

    @Override
    public void onCancel() {
        // Cancel and error post different codes, 4 and 3, so observers can tell them apart; the
        // exception itself is not forwarded.
        ResultInfo resultInfo = new ResultInfo(4);
        model.loginResultLiveData.postValue(resultInfo);
    }

    @Override
    public void onError(FacebookException error) {
        ResultInfo resultInfo = new ResultInfo(3);
        model.loginResultLiveData.postValue(resultInfo);
    }
}
