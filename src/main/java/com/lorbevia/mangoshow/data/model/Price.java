/*
 * Gson fills the server terms and the selected flag. Parcelable lets the whole price, selected
 * mark included, pass through a Bundle or Intent.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A price term of a car or VIP. selected is the local choice in the price list.
 */
public class Price implements Parcelable {

    @SerializedName("code")
    private int mCode;
    @SerializedName("jewel")
    private int mJewel;
    @SerializedName("days")
    private int mDays;
    @SerializedName("multiple")
    private int mMultiple;
    @SerializedName("discount")
    private int mDiscount;
    @SerializedName("valid")
    private boolean mValid;
    @SerializedName("selected")
    private boolean mSelected;

    public int getCode() {
        return mCode;
    }

    public int getDays() {
        return mDays;
    }

    public int getDiscount() {
        return mDiscount;
    }

    public int getJewel() {
        return mJewel;
    }

    public int getMultiple() {
        return mMultiple;
    }

    public boolean selected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
    }

    public boolean valid() {
        return mValid;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: five ints, then two bytes.
     * Reordering only one side shifts every later value.
     */
    protected Price(Parcel in) {
        mCode = in.readInt();
        mJewel = in.readInt();
        mDays = in.readInt();
        mMultiple = in.readInt();
        mDiscount = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        mValid = in.readByte() != 0;
        mSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCode);
        dest.writeInt(mJewel);
        dest.writeInt(mDays);
        dest.writeInt(mMultiple);
        dest.writeInt(mDiscount);
        dest.writeByte((byte) (mValid ? 1 : 0));
        dest.writeByte((byte) (mSelected ? 1 : 0));
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild a Price from a parcel.
     * newArray only allocates an empty array of the asked size.
     */
    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel in) {
            return new Price(in);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };
}
