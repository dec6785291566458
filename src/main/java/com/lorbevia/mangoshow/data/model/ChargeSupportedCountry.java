/*
 * Gson-parsed pair of country code and display name, also Parcelable so a picked country can
 * travel in an Intent or Bundle between screens.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A country with its own charge methods.
 */
public class ChargeSupportedCountry implements Parcelable {

    @SerializedName("countryCode")
    private String mCountryCode;
    @SerializedName("countryName")
    private String mCountryName;

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getCountryName() {
        return mCountryName;
    }

    /**
     * Reads the code and then the name, the same order writeToParcel writes them; changing one
     * order without the other would swap the two values.
     */
    protected ChargeSupportedCountry(Parcel in) {
        mCountryCode = in.readString();
        mCountryName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCountryCode);
        dest.writeString(mCountryName);
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances and arrays from a
     * Parcel, so it must stay public, static and named this way.
     */
    public static final Creator<ChargeSupportedCountry> CREATOR = new Creator<ChargeSupportedCountry>() {
        @Override
        public ChargeSupportedCountry createFromParcel(Parcel in) {
            return new ChargeSupportedCountry(in);
        }

        @Override
        public ChargeSupportedCountry[] newArray(int size) {
            return new ChargeSupportedCountry[size];
        }
    };
}
