/*
 * Carries the server's answer to a version check, mapped by Gson from four JSON keys: whether an
 * update exists, whether it is forced, where to download it, and the text to show the user. The
 * object can travel in a Parcel, and the parcel constructor reads the fields in the same order
 * that writeToParcel writes them.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of /version.
 */
public class VersionInfo implements Parcelable {

    @SerializedName("update")
    private boolean mUpdate;
    @SerializedName("force")
    private boolean mForce;
    @SerializedName("downloadUrl")
    private String mDownloadUrl;
    @SerializedName("updateTips")
    private String mUpdateTips;

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getUpdateTips() {
        return mUpdateTips;
    }

    public boolean isForce() {
        return mForce;
    }

    public boolean isUpdate() {
        return mUpdate;
    }

    protected VersionInfo(Parcel in) {
        // Each boolean crosses the parcel as one byte, 1 for true and 0 for false, so any nonzero
        // byte reads back as true.
        mUpdate = in.readByte() != 0;
        mForce = in.readByte() != 0;
        mDownloadUrl = in.readString();
        mUpdateTips = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is update, force, download URL, tips. Changing it without changing the
        // constructor shifts every later field.
        dest.writeByte((byte) (mUpdate ? 1 : 0));
        dest.writeByte((byte) (mForce ? 1 : 0));
        dest.writeString(mDownloadUrl);
        dest.writeString(mUpdateTips);
    }

    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel in) {
            return new VersionInfo(in);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };
}
