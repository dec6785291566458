package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /tour/bind/doit (country code, phone, new password, SMS code) and also the data of
 * /tour/bind/check, where F_DUPLICATE carries the phone already bound.
 */
public class BindPhoneParam {

    @SerializedName("countryCode")
    private String mCountryCode;

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("pwd")
    private String mPwd;

    @SerializedName("code")
    private String mCode;

    public BindPhoneParam(String countryCode, String phone, String pwd, String code) {
        mCountryCode = countryCode;
        mPhone = phone;
        mPwd = pwd;
        mCode = code;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getPhone() {
        return mPhone;
    }
}
