package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of /tour/sms; debug servers include the code.
 */
public class SMSCode {

    @SerializedName("smsCode")
    private String mSmsCode;

    public String getSMSCode() {
        return mSmsCode;
    }
}
