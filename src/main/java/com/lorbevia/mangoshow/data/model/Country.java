package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country of the pickers: phone calling code, full name and flag drawable. Country(code) alone
 * stands for a known calling code whose name and flag are not needed (name null, flag 0).
 */
public class Country implements Parcelable {

    private String mCode;
    private String mFullName;
    private int mFlag;

    public Country(String code) {
        mCode = code;
    }

    public Country(String code, String fullName, int flag) {
        mCode = code;
        mFullName = fullName;
        mFlag = flag;
    }

    public String getCode() {
        return mCode;
    }

    public int getFlag() {
        return mFlag;
    }

    public String getFullName() {
        return mFullName;
    }

    protected Country(Parcel in) {
        mCode = in.readString();
        mFullName = in.readString();
        mFlag = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCode);
        dest.writeString(mFullName);
        dest.writeInt(mFlag);
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
