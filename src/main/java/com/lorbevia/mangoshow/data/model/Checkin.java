/*
 * Gson model of the daily check-in entry point, also Parcelable so it can be passed to another
 * screen. The boolean flag travels through the Parcel as one byte.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Daily check-in entry: whether to show it and the page it opens.
 */
public class Checkin implements Parcelable {

    @SerializedName("showCheckin")
    private boolean mShowCheckin;
    @SerializedName("checkinUrl")
    private String mCheckinUrl;

    public String getCheckinUrl() {
        return mCheckinUrl;
    }

    /**
     * Getter for the showCheckin flag, named as a verb without the usual is- prefix; it is false
     * when the JSON key is absent.
     */
    public boolean showCheckin() {
        return mShowCheckin;
    }

    protected Checkin(Parcel in) {
        // The flag is written as 1 or 0, and any nonzero byte reads back as true.
        mShowCheckin = in.readByte() != 0;
        mCheckinUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay ahead of the URL string, matching the read order in the constructor.
        dest.writeByte((byte) (mShowCheckin ? 1 : 0));
        dest.writeString(mCheckinUrl);
    }

    public static final Creator<Checkin> CREATOR = new Creator<Checkin>() {
        @Override
        public Checkin createFromParcel(Parcel in) {
            return new Checkin(in);
        }

        @Override
        public Checkin[] newArray(int size) {
            return new Checkin[size];
        }
    };
}
