/*
 * Carries further figures for a live room: admin count and limit, new fans, and start and stop
 * times. Gson reads it from JSON, and it moves between components as a Parcelable. The Parcel
 * constructor and writeToParcel handle the five fields in one fixed order, and changing either
 * side alone misreads every field after it.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveDetail implements Parcelable {

    /**
     * The count and the limit are separate ints, and nothing here checks that the count stays
     * within the limit.
     */
    @SerializedName("administerCount")
    private int mAdminCount;
    @SerializedName("administerLimit")
    private int mAdminLimit;
    @SerializedName("newFansCount")
    private long mNewFansCount;
    /**
     * Start and stop times are stored as raw longs, with no unit conversion and no check that stop
     * comes after start.
     */
    @SerializedName("startTime")
    private long mStartTime;
    @SerializedName("stopTime")
    private long mStopTime;

    /**
     * Reads two ints and then three longs; a read of the wrong width, such as readInt where a long
     * was written, misaligns every value after it.
     */
    protected LiveDetail(Parcel in) {
        mAdminCount = in.readInt();
        mAdminLimit = in.readInt();
        mNewFansCount = in.readLong();
        mStartTime = in.readLong();
        mStopTime = in.readLong();
    }

    public int getAdminCount() {
        return mAdminCount;
    }

    public int getAdminLimit() {
        return mAdminLimit;
    }

    public long getNewFansCount() {
        return mNewFansCount;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getStopTime() {
        return mStopTime;
    }

    public void setAdminCount(int adminCount) {
        mAdminCount = adminCount;
    }

    public void setAdminLimit(int adminLimit) {
        mAdminLimit = adminLimit;
    }

    public void setNewFansCount(long newFansCount) {
        mNewFansCount = newFansCount;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public void setStopTime(long stopTime) {
        mStopTime = stopTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAdminCount);
        dest.writeInt(mAdminLimit);
        dest.writeLong(mNewFansCount);
        dest.writeLong(mStartTime);
        dest.writeLong(mStopTime);
    }

    /**
     * Rebuilds LiveDetail objects through the Parcel constructor.
     */
    public static final Creator<LiveDetail> CREATOR = new Creator<LiveDetail>() {
        @Override
        public LiveDetail createFromParcel(Parcel in) {
            return new LiveDetail(in);
        }

        @Override
        public LiveDetail[] newArray(int size) {
            return new LiveDetail[size];
        }
    };
}
