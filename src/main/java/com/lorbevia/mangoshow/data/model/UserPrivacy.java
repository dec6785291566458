/*
 * Holds one private profile value, a birthday stored as a long, which Gson fills from the JSON key
 * "birthday". The object can be passed between Android components in a Parcel: writeToParcel
 * writes that single long and the parcel constructor reads it back.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Private profile fields of a user.
 */
public class UserPrivacy implements Parcelable {

    @SerializedName("birthday")
    private long mBirthday;

    public long getBirthday() {
        return mBirthday;
    }

    public void setBirthday(long birthday) {
        this.mBirthday = birthday;
    }

    /**
     * This constructor reads exactly the one long that writeToParcel writes. If a field is added,
     * both methods must change together.
     */
    protected UserPrivacy(Parcel in) {
        mBirthday = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mBirthday);
    }

    public static final Creator<UserPrivacy> CREATOR = new Creator<UserPrivacy>() {
        @Override
        public UserPrivacy createFromParcel(Parcel in) {
            return new UserPrivacy(in);
        }

        @Override
        public UserPrivacy[] newArray(int size) {
            return new UserPrivacy[size];
        }
    };
}
