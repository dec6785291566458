/*
 * Describes one user entry tied to a finished live room: the live, a relation, the user profile, a
 * count and a rank. Gson fills it, and it moves between components as a Parcelable. Three nested
 * Parcelables come first, then the count as a long and the rank as an int, in the same order on
 * write and on read.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveFinishUser implements Parcelable {

    @SerializedName("live")
    private Live mLive;
    @SerializedName("relation")
    private Relation mRelation;
    @SerializedName("user")
    private UserBase mUserBase;
    /**
     * The count is a long and the rank an int; the Parcel calls keep those widths (writeLong with
     * readLong, writeInt with readInt) so the data stays aligned.
     */
    @SerializedName("count")
    private long mCount;
    @SerializedName("rank")
    private int mRank;

    /**
     * Each nested object is read with its own class loader, and one written as null reads back as
     * null.
     */
    protected LiveFinishUser(Parcel in) {
        mLive = in.readParcelable(Live.class.getClassLoader());
        mRelation = in.readParcelable(Relation.class.getClassLoader());
        mUserBase = in.readParcelable(UserBase.class.getClassLoader());
        mCount = in.readLong();
        mRank = in.readInt();
    }

    public long getCount() {
        return mCount;
    }

    public Live getLive() {
        return mLive;
    }

    public int getRank() {
        return mRank;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public void setLive(Live live) {
        mLive = live;
    }

    public void setRank(int rank) {
        mRank = rank;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUserBase(UserBase userBase) {
        mUserBase = userBase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested objects are written first, in the same order the constructor reads them, with flags
     * passed on to each.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mLive, flags);
        dest.writeParcelable(mRelation, flags);
        dest.writeParcelable(mUserBase, flags);
        dest.writeLong(mCount);
        dest.writeInt(mRank);
    }

    public static final Creator<LiveFinishUser> CREATOR = new Creator<LiveFinishUser>() {
        @Override
        public LiveFinishUser createFromParcel(Parcel in) {
            return new LiveFinishUser(in);
        }

        @Override
        public LiveFinishUser[] newArray(int size) {
            return new LiveFinishUser[size];
        }
    };
}
