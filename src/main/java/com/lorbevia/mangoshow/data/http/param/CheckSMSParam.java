package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /tour/sms/check: the SMS code the user typed for a phone.
 */
public class CheckSMSParam {

    @SerializedName("countryCode")
    private String mCountryCode;

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("code")
    private String mCode;

    public CheckSMSParam(String countryCode, String phone, String code) {
        mCountryCode = countryCode;
        mPhone = phone;
        mCode = code;
    }
}
