/*
 * Holds a banner's title, image URL and link as parsed from JSON, and copies them across a Parcel
 * as three strings in a fixed order.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A banner or game entry: image, title and the link it opens.
 */
public class Banner implements Parcelable {

    @SerializedName("title")
    private String mTitle;
    @SerializedName("imgUrl")
    private String mImgUrl;
    @SerializedName("mangoUrl")
    private String mMangoUrl;

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Reads title, imgUrl and mangoUrl in the order writeToParcel writes them; since all three are
     * strings, swapping two lines in either method would not fail but would silently swap those
     * fields.
     */
    protected Banner(Parcel in) {
        mTitle = in.readString();
        mImgUrl = in.readString();
        mMangoUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the reads in the Parcel constructor.
        dest.writeString(mTitle);
        dest.writeString(mImgUrl);
        dest.writeString(mMangoUrl);
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
