package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of an F_NEED_REG answer to /tour/phone. sToken holds the token of the sign-up in progress
 * until /tour/register sends it.
 */
public class RegisterToken {

    public static String sToken;

    @SerializedName("registerToken")
    private String mRegisterToken;

    public String getRegisterToken() {
        return mRegisterToken;
    }
}
