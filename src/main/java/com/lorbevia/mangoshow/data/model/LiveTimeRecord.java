/*
 * Gson model for one entry of LiveTime's liveTimes list: a date string, a duration with its own
 * unit string, and a numeric validDate. Every value is stored as received.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveTimeRecord {

    @SerializedName("date")
    private String mDate;

    /**
     * Stored as received. Nothing here scales it by mTimeUnit, which is a separate string.
     */
    @SerializedName("duration")
    private long mDuration;

    @SerializedName("timeUnit")
    private String mTimeUnit;

    /**
     * A long, unlike mDate, which is kept as a string.
     */
    @SerializedName("validDate")
    private long mValidDate;

    public String getDate() {
        return mDate;
    }

    public long getDuration() {
        return mDuration;
    }

    public String getTimeUnit() {
        return mTimeUnit;
    }

    public long getValidDate() {
        return mValidDate;
    }

    public void setDate(String mDate) {
        this.mDate = mDate;
    }

    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    public void setTimeUnit(String mTimeUnit) {
        this.mTimeUnit = mTimeUnit;
    }

    public void setValidDate(long mValidDate) {
        this.mValidDate = mValidDate;
    }
}
