/*
 * Gson fills the encoder values from aliEnum, fps, gop and the three bit-rate keys, and Parcelable
 * carries them unchanged to another component. The class has no setters, so the values stay as the
 * server sent them.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Push encoder settings; bit rates in kbps, gop in milliseconds.
 */
public class PushVideoProfile implements Parcelable {

    @SerializedName("aliEnum")
    private String mAliEnum;
    @SerializedName("fps")
    private int mFps;
    @SerializedName("gop")
    private int mGop;
    /**
     * Minimum, starting and maximum bit rate are passed on as given, with no ordering check
     * between them.
     */
    @SerializedName("brmin")
    private int mBrmin;
    @SerializedName("brinit")
    private int mBrinit;
    @SerializedName("brmax")
    private int mBrmax;

    public String getAliEnum() {
        return mAliEnum;
    }

    public int getBrinit() {
        return mBrinit;
    }

    public int getBrmax() {
        return mBrmax;
    }

    public int getBrmin() {
        return mBrmin;
    }

    public int getFps() {
        return mFps;
    }

    public int getGop() {
        return mGop;
    }

    /**
     * Must read in writeToParcel's order: one string, then five ints. The string may be null, and
     * readString returns null for it.
     */
    protected PushVideoProfile(Parcel in) {
        mAliEnum = in.readString();
        mFps = in.readInt();
        mGop = in.readInt();
        mBrmin = in.readInt();
        mBrinit = in.readInt();
        mBrmax = in.readInt();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAliEnum);
        dest.writeInt(mFps);
        dest.writeInt(mGop);
        dest.writeInt(mBrmin);
        dest.writeInt(mBrinit);
        dest.writeInt(mBrmax);
    }

    public static final Creator<PushVideoProfile> CREATOR = new Creator<PushVideoProfile>() {
        @Override
        public PushVideoProfile createFromParcel(Parcel in) {
            return new PushVideoProfile(in);
        }

        @Override
        public PushVideoProfile[] newArray(int size) {
            return new PushVideoProfile[size];
        }
    };
}
