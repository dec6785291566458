/*
 * Four strings that Gson reads from appId, channel, token and username, passed between components
 * as a Parcelable. There are no setters, so the values stay as received.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Credentials to join an RTC channel.
 */
public class RtcConfig implements Parcelable {

    @SerializedName("appId")
    private String mAppId;
    @SerializedName("channel")
    private String mChannel;
    @SerializedName("token")
    private String mToken;
    @SerializedName("username")
    private String mUsername;

    public String getAppId() {
        return mAppId;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getToken() {
        return mToken;
    }

    public String getUsername() {
        return mUsername;
    }

    /**
     * Reads the four strings in writeToParcel's order: app id, channel, token, username. All share
     * one type, so swapping any two on one side would exchange values without any error.
     */
    protected RtcConfig(Parcel in) {
        mAppId = in.readString();
        mChannel = in.readString();
        mToken = in.readString();
        mUsername = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any of the four may be null; writeString records that and readString returns null again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAppId);
        dest.writeString(mChannel);
        dest.writeString(mToken);
        dest.writeString(mUsername);
    }

    public static final Creator<RtcConfig> CREATOR = new Creator<RtcConfig>() {
        @Override
        public RtcConfig createFromParcel(Parcel in) {
            return new RtcConfig(in);
        }

        @Override
        public RtcConfig[] newArray(int size) {
            return new RtcConfig[size];
        }
    };
}
