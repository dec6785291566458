/*
 * Age, bio and cover strings that Gson reads for a profile. Parcelable lets them travel inside
 * UserInfo, and setBio is the one setter.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Profile details of a user.
 */
public class UserDetail implements Parcelable {

    @SerializedName("age")
    private int mAge;
    @SerializedName("bio")
    private String mBio;
    @SerializedName("covers")
    private List<String> mCovers;

    public int getAge() {
        return mAge;
    }

    public String getBio() {
        return mBio;
    }

    public List<String> getCovers() {
        return mCovers;
    }

    public void setBio(String bio) {
        this.mBio = bio;
    }

    /**
     * Reads int, string, then list, in writeToParcel's order. createStringArrayList gives a new
     * ArrayList, or null when a null list was written.
     */
    protected UserDetail(Parcel in) {
        mAge = in.readInt();
        mBio = in.readString();
        mCovers = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAge);
        dest.writeString(mBio);
        // writeStringList stores the size and then each string, so a null entry inside the list
        // comes back as null.
        dest.writeStringList(mCovers);
    }

    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel in) {
            return new UserDetail(in);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };
}
