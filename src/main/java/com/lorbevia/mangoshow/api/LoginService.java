package com.lorbevia.mangoshow.api;

import androidx.lifecycle.LiveData;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.BindPhoneParam;
import com.lorbevia.mangoshow.data.http.param.CheckParam;
import com.lorbevia.mangoshow.data.http.param.CheckRegisterParam;
import com.lorbevia.mangoshow.data.http.param.CheckSMSParam;
import com.lorbevia.mangoshow.data.http.param.FacebookLoginParam;
import com.lorbevia.mangoshow.data.http.param.GoogleLoginParam;
import com.lorbevia.mangoshow.data.http.param.PwdLoginParam;
import com.lorbevia.mangoshow.data.http.param.RegisterParam;
import com.lorbevia.mangoshow.data.http.param.SMSLoginParam;
import com.lorbevia.mangoshow.data.http.param.SMSParam;
import com.lorbevia.mangoshow.data.http.param.SetPwdParam;
import com.lorbevia.mangoshow.data.model.Checkin;
import com.lorbevia.mangoshow.data.model.LoginData;
import com.lorbevia.mangoshow.data.model.RegisterToken;
import com.lorbevia.mangoshow.data.model.SMSCode;
import com.lorbevia.mangoshow.data.result.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 登录相关接口
 */
public interface LoginService {
    /**
     * 获取手机短信验证码
     */
    @POST("/tour/sms")
    LiveData<ApiResponse<SMSCode>> requestSmsCode(@Body BaseParam<SMSParam> param);

    /**
     * 使用短信验证码登录
     */
    @POST("/tour/login/smscode")
    LiveData<ApiResponse<LoginData>> loginBySms(@Body BaseParam<SMSLoginParam> param);

    /**
     * 验证短信码
     */
    @POST("/tour/sms/check")
    LiveData<ApiResponse> verifySmsCode(@Body BaseParam<CheckSMSParam> param);

    /**
     * 注册
     */
    @POST("/tour/register")
    LiveData<ApiResponse<LoginData>> register(@Body BaseParam<RegisterParam> param);

    /**
     * 查询手机号是否注册
     */
    @POST("/tour/phone")
    LiveData<ApiResponse<RegisterToken>> checkPhoneRegistered(@Body BaseParam<CheckRegisterParam> param);

    /**
     * 通过密码登录
     */
    @POST("/tour/login/pwd")
    LiveData<ApiResponse<LoginData>> loginByPassword(@Body BaseParam<PwdLoginParam> param);


    /**
     * 通过Facebook登录
     */
    @POST("/tour/login/facebook")
    LiveData<ApiResponse<LoginData>> loginByFacebook(@Body BaseParam<FacebookLoginParam> param);

    /**
     * 通过Google登录
     */
    @POST("/tour/login/googleplus")
    LiveData<ApiResponse<LoginData>> loginByGoogle(@Body BaseParam<GoogleLoginParam> param);

    /**
     * 重置密码
     */
    @POST("/tour/reset/pwd")
    LiveData<ApiResponse> resetPassword(@Body BaseParam<SetPwdParam> param);

    /**
     * 签到检查
     */
    @POST("/tour/check")
    LiveData<ApiResponse<Checkin>> checkIn(@Body BaseParam<CheckParam> param);

    /**
     * 检查是否已经绑定了手机
     */
    @POST("/tour/bind/check")
    LiveData<ApiResponse<BindPhoneParam>> checkBindPhone(@Body BaseParam param);

    /**
     * 绑定手机号码
     */
    @POST("/tour/bind/doit")
    LiveData<ApiResponse> bindPhone(@Body BaseParam<BindPhoneParam> param);

}
