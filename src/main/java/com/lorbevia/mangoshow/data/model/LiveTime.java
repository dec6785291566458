/*
 * Gson model holding a list of LiveTimeRecord entries from the liveTimes key, plus a single time
 * value and its unit string. It only stores what Gson decodes and performs no conversion between
 * time and unit.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveTime {

    /**
     * The field name lacks the m prefix the other fields use, but the liveTimes annotation still
     * controls the JSON mapping.
     */
    @SerializedName("liveTimes")
    private List<LiveTimeRecord> liveTimeRecordList;

    @SerializedName("timeUnit")
    private String mTimeUnit;

    @SerializedName("time")
    private long mTime;

    public List<LiveTimeRecord> getLiveTimeRecordList() {
        return liveTimeRecordList;
    }

    public long getTime() {
        return mTime;
    }

    /**
     * The accessors keep the m prefix in their names, getmTimeUnit and setmTimeUnit, so callers
     * must use those exact names.
     */
    public String getmTimeUnit() {
        return mTimeUnit;
    }

    public void setLiveTimeRecordList(List<LiveTimeRecord> liveTimeRecordList) {
        this.liveTimeRecordList = liveTimeRecordList;
    }

    public void setTime(long time) {
        this.mTime = time;
    }

    public void setmTimeUnit(String timeUnit) {
        this.mTimeUnit = timeUnit;
    }
}
