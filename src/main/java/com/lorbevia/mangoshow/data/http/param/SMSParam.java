package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /tour/sms: send an SMS code to the phone.
 */
public class SMSParam {

    @SerializedName("countryCode")
    private String mCountryCode;

    @SerializedName("phone")
    private String mPhone;

    public SMSParam(String countryCode, String phone) {
        mCountryCode = countryCode;
        mPhone = phone;
    }
}
