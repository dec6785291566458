package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /tour/reset/pwd: set a new password after the SMS code was checked.
 */
public class SetPwdParam {

    @SerializedName("countryCode")
    private String mCountryCode;

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("code")
    private String mCode;

    @SerializedName("pwd")
    private String mPwd;

    public SetPwdParam(String countryCode, String phone, String code, String pwd) {
        mCountryCode = countryCode;
        mPhone = phone;
        mCode = code;
        mPwd = pwd;
    }
}
