/*
 * Holds two flags that Gson reads from follow and black, with setters to change them locally and
 * Parcelable to pass them on. The parcel holds exactly two bytes, follow first.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * How the current user relates to another: following, blacklisted.
 */
public class Relation implements Parcelable {

    @SerializedName("follow")
    private boolean mFollow;
    @SerializedName("black")
    private boolean mBlack;

    public boolean black() {
        return mBlack;
    }

    public boolean follow() {
        return mFollow;
    }

    /**
     * Only this object changes; a copy already rebuilt from a parcel elsewhere keeps its old
     * values.
     */
    public void setBlack(boolean black) {
        this.mBlack = black;
    }

    public void setFollow(boolean follow) {
        this.mFollow = follow;
    }

    /**
     * Order must match writeToParcel: the follow byte, then black. Each nonzero byte reads back as
     * true.
     */
    protected Relation(Parcel in) {
        mFollow = in.readByte() != 0;
        mBlack = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mFollow ? 1 : 0));
        dest.writeByte((byte) (mBlack ? 1 : 0));
    }

    public static final Creator<Relation> CREATOR = new Creator<Relation>() {
        @Override
        public Relation createFromParcel(Parcel in) {
            return new Relation(in);
        }

        @Override
        public Relation[] newArray(int size) {
            return new Relation[size];
        }
    };
}
