/*
 * Holds a phone-and-password sign-in as three strings that are set once and read only by Gson.
 */
package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /tour/login/pwd.
 */
public class PwdLoginParam {

    @SerializedName("countryCode")
    private String mCountryCode;

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("pwd")
    private String mPwd;

    /**
     * The country code and the phone go out as two separate keys and are never joined.
     */
    public PwdLoginParam(String countryCode, String phone, String pwd) {
        mCountryCode = countryCode;
        mPhone = phone;
        mPwd = pwd;
    }
}
