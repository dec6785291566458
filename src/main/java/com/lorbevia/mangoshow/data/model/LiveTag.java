/*
 * A named tag with a checked flag, made Parcelable so it can be written into a Parcel. The public
 * constructor sets only the name, so mChecked starts false until setChecked is called.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveTag implements Parcelable {

    private String mName;
    private boolean mChecked;

    public LiveTag(String name) {
        mName = name;
    }

    public boolean checked() {
        return mChecked;
    }

    public String getName() {
        return mName;
    }

    public void setChecked(boolean checked) {
        this.mChecked = checked;
    }

    public void setName(String name) {
        this.mName = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name goes first, then checked as a single 1 or 0 byte. LiveTag(Parcel) must read in
        // this same order.
        dest.writeString(this.mName);
        dest.writeByte(this.mChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds name and flag from a Parcel and must stay in step with writeToParcel. It is reached
     * through CREATOR.
     */
    protected LiveTag(Parcel in) {
        this.mName = in.readString();
        this.mChecked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LiveTag> CREATOR = new Parcelable.Creator<LiveTag>() {
        @Override
        public LiveTag createFromParcel(Parcel source) {
            return new LiveTag(source);
        }

        @Override
        public LiveTag[] newArray(int size) {
            return new LiveTag[size];
        }
    };
}
