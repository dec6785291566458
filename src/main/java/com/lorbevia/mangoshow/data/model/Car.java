/*
 * Holds a store car as Gson parses it, with no setters, and copies it across a Parcel. The Parcel
 * constructor mirrors writeToParcel field for field: the four strings, then codeForVip and
 * expireTime, the use flag as one byte, the current Price and finally the Price list. Any new
 * field must go at the same position in both methods, or every read after it gets the wrong data.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A car of the store. getPrice() is the price of the current term, getPrices() the terms on sale.
 */
public class Car implements Parcelable {

    @SerializedName("name")
    private String mName;
    @SerializedName("desc")
    private String mDesc;
    @SerializedName("icon")
    private String mIcon;
    @SerializedName("svga")
    private String mSvga;
    @SerializedName("codeForVip")
    private int mCodeForVip;
    @SerializedName("expireTime")
    private long mExpireTime;
    @SerializedName("use")
    private boolean mUse;
    @SerializedName("price")
    private Price mPrice;
    @SerializedName("prices")
    private List<Price> mPrices;

    public int getCodeForVip() {
        return mCodeForVip;
    }

    public String getDesc() {
        return mDesc;
    }

    public long getExpireTime() {
        return mExpireTime;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getName() {
        return mName;
    }

    public Price getPrice() {
        return mPrice;
    }

    public List<Price> getPrices() {
        return mPrices;
    }

    public String getSvga() {
        return mSvga;
    }

    public boolean use() {
        return mUse;
    }

    protected Car(Parcel in) {
        mName = in.readString();
        mDesc = in.readString();
        mIcon = in.readString();
        mSvga = in.readString();
        mCodeForVip = in.readInt();
        mExpireTime = in.readLong();
        // use travels as one byte that writeToParcel sets to 1 or 0; any non-zero byte reads back
        // as true.
        mUse = in.readByte() != 0;
        // readParcelable needs Price's class loader to find its CREATOR; a null price written by
        // writeParcelable reads back as null.
        mPrice = in.readParcelable(Price.class.getClassLoader());
        // Rebuilds each element through Price.CREATOR, and returns null when a null list was
        // written.
        mPrices = in.createTypedArrayList(Price.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mDesc);
        dest.writeString(mIcon);
        dest.writeString(mSvga);
        dest.writeInt(mCodeForVip);
        dest.writeLong(mExpireTime);
        // Encodes the flag as 1 for true and 0 for false, matching the read in the Parcel
        // constructor.
        dest.writeByte((byte) (mUse ? 1 : 0));
        dest.writeParcelable(mPrice, flags);
        dest.writeTypedList(mPrices);
    }

    public static final Creator<Car> CREATOR = new Creator<Car>() {
        @Override
        public Car createFromParcel(Parcel in) {
            return new Car(in);
        }

        @Override
        public Car[] newArray(int size) {
            return new Car[size];
        }
    };
}
