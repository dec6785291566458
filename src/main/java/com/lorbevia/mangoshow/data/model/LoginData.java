/*
 * Gson model for a login response. It holds token and registerToken strings, a long time value, a
 * name and an avatar, plus nested Checkin, UserFull and IMSettings objects. Several Java field
 * names differ from their JSON keys, so the annotations must be kept to decode correctly.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

public class LoginData {

    @SerializedName("avatar")
    private String mAvatar;

    /**
     * The JSON key checkData maps to mCheckin.
     */
    @SerializedName("checkData")
    private Checkin mCheckin;

    @SerializedName("fullUser")
    private UserFull mFullUser;

    /**
     * The JSON key messaging maps to mIMSettings.
     */
    @SerializedName("messaging")
    private IMSettings mIMSettings;

    @SerializedName("registerToken")
    private String mRegisterToken;

    @SerializedName("time")
    private long mTime;

    @SerializedName("token")
    private String mToken;

    /**
     * The JSON key name maps to mUserName.
     */
    @SerializedName("name")
    private String mUserName;

    public String getAvatar() {
        return mAvatar;
    }

    public Checkin getCheckin() {
        return mCheckin;
    }

    public UserFull getFullUser() {
        return mFullUser;
    }

    public IMSettings getIMSettings() {
        return mIMSettings;
    }

    public String getRegisterToken() {
        return mRegisterToken;
    }

    public long getTime() {
        return mTime;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setCheckin(Checkin checkin) {
        this.mCheckin = checkin;
    }

    public void setFullUser(UserFull fullUser) {
        this.mFullUser = fullUser;
    }

    /**
     * The parameter has the same name as its type, so inside this method the simple name
     * IMSettings refers to the parameter.
     */
    public void setIMSettings(IMSettings IMSettings) {
        this.mIMSettings = IMSettings;
    }

    public void setRegisterToken(String registerToken) {
        this.mRegisterToken = registerToken;
    }

    public void setTime(long time) {
        this.mTime = time;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

}
