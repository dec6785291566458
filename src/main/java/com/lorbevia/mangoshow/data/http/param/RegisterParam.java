package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mangoshow.data.model.Gender;

/**
 * Body of /tour/register: the profile filled in after SMS or third-party sign-in, with the register
 * token the server handed out (RegisterToken.sToken).
 */
public class RegisterParam {

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("gender")
    private Gender mGender;

    @SerializedName("birthday")
    private long mBirthday;

    @SerializedName("countryCode")
    private String mCountryCode;

    @SerializedName("countryName")
    private String mCountryName;

    @SerializedName("pwd")
    private String mPwd;

    @SerializedName("registerToken")
    private String mRegisterToken;

    public RegisterParam(String avatar, Gender gender, long birthday, String countryCode, String countryName, String pwd, String registerToken) {
        mAvatar = avatar;
        mGender = gender;
        mBirthday = birthday;
        mCountryCode = countryCode;
        mCountryName = countryName;
        mPwd = pwd;
        mRegisterToken = registerToken;
    }
}
