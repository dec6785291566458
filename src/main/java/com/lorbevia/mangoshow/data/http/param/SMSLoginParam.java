/*
 * Holds a phone-and-SMS-code sign-in; the fields are set once here and read only by Gson.
 */
package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /tour/login/smscode.
 */
public class SMSLoginParam {

    @SerializedName("countryCode")
    private String mCountryCode;

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("code")
    private String mCode;

    /**
     * The code is kept as a String, so leading zeros survive.
     */
    public SMSLoginParam(String countryCode, String phone, String code) {
        mCountryCode = countryCode;
        mPhone = phone;
        mCode = code;
    }
}
