/*
 * Parcelable holder of a type string, a content string and a long kept in mExpirtTime. It also
 * declares a nested Type enum with AUTH, BAN and KICK. mType is stored as a String, and nothing in
 * this class converts between it and Type. Unlike the Gson models nearby, its fields carry no
 * @SerializedName annotations.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LogoutInfo implements Parcelable {

    private String mType;
    private String mContent;
    /**
     * Odd spelling kept as is; the accessors are getExpirtTime and setExpirtTime.
     */
    private long mExpirtTime;

    public String getContent() {
        return mContent;
    }

    public long getExpirtTime() {
        return mExpirtTime;
    }

    public String getType() {
        return mType;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setExpirtTime(long expirtTime) {
        this.mExpirtTime = expirtTime;
    }

    public void setType(String type) {
        this.mType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as String, String, long. LogoutInfo(Parcel) reads back in exactly this order.
        dest.writeString(this.mType);
        dest.writeString(this.mContent);
        dest.writeLong(this.mExpirtTime);
    }

    /**
     * Empty constructor, so all three fields start null or 0 until set.
     */
    public LogoutInfo() {
    }

    protected LogoutInfo(Parcel in) {
        this.mType = in.readString();
        this.mContent = in.readString();
        this.mExpirtTime = in.readLong();
    }

    public static final Parcelable.Creator<LogoutInfo> CREATOR = new Parcelable.Creator<LogoutInfo>() {
        @Override
        public LogoutInfo createFromParcel(Parcel source) {
            return new LogoutInfo(source);
        }

        @Override
        public LogoutInfo[] newArray(int size) {
            return new LogoutInfo[size];
        }
    };

    /**
     * Only lists three constants. No field in this class has this type.
     */
    public enum Type {
        AUTH, BAN, KICK
    }
}
