/*
 * Pairs a live room with its detail record, decoded from the JSON keys live and detail, and
 * parcels both as nested Parcelables. The detail is written first and read first, and keeping that
 * order on both sides is what lets the Parcel constructor rebuild the pair.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveFull implements Parcelable {

    @SerializedName("detail")
    private LiveDetail mLiveDetail;
    @SerializedName("live")
    private Live mLive;

    /**
     * Each nested read uses its own class's loader, and either part comes back null if it was
     * written as null.
     */
    protected LiveFull(Parcel in) {
        mLiveDetail = in.readParcelable(LiveDetail.class.getClassLoader());
        mLive = in.readParcelable(Live.class.getClassLoader());
    }

    public Live getLive() {
        return mLive;
    }

    public LiveDetail getLiveDetail() {
        return mLiveDetail;
    }

    public void setLive(Live live) {
        mLive = live;
    }

    public void setLiveDetail(LiveDetail liveDetail) {
        mLiveDetail = liveDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the constructor: detail first, then live.
        dest.writeParcelable(mLiveDetail, flags);
        dest.writeParcelable(mLive, flags);
    }

    public static final Creator<LiveFull> CREATOR = new Creator<LiveFull>() {
        @Override
        public LiveFull createFromParcel(Parcel in) {
            return new LiveFull(in);
        }

        @Override
        public LiveFull[] newArray(int size) {
            return new LiveFull[size];
        }
    };
}
