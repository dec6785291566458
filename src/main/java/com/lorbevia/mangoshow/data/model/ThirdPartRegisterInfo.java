/*
 * Built empty and filled through setters with the register token, name and avatar from a
 * third-party login, then parceled so registration can read them back.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a third-party login without an account hands on to registration.
 */
public class ThirdPartRegisterInfo implements Parcelable {

    private String mRegisterToken;
    private String mUsername;
    private String mAvatar;

    /**
     * Fields start null, and any setter left uncalled stays null through the parcel.
     */
    public ThirdPartRegisterInfo() {
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getRegisterToken() {
        return mRegisterToken;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setRegisterToken(String registerToken) {
        this.mRegisterToken = registerToken;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    /**
     * Reads the three strings in writeToParcel's order: token, username, avatar. All are strings,
     * so an order change on one side swaps values without any error.
     */
    protected ThirdPartRegisterInfo(Parcel in) {
        mRegisterToken = in.readString();
        mUsername = in.readString();
        mAvatar = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mRegisterToken);
        dest.writeString(mUsername);
        dest.writeString(mAvatar);
    }

    public static final Creator<ThirdPartRegisterInfo> CREATOR = new Creator<ThirdPartRegisterInfo>() {
        @Override
        public ThirdPartRegisterInfo createFromParcel(Parcel in) {
            return new ThirdPartRegisterInfo(in);
        }

        @Override
        public ThirdPartRegisterInfo[] newArray(int size) {
            return new ThirdPartRegisterInfo[size];
        }
    };
}
