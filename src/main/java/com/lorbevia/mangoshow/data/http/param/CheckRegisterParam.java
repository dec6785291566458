package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /tour/phone: is this phone registered? F_NEED_REG answers with a register token.
 */
public class CheckRegisterParam {

    @SerializedName("countryCode")
    private String mCountryCode;

    @SerializedName("phone")
    private String mPhone;

    public CheckRegisterParam(String countryCode, String phone) {
        mCountryCode = countryCode;
        mPhone = phone;
    }
}
