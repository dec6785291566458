package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * A host in a feed: the live, the host's base profile and the current user's relation to them.
 * Rows of this class are item type 0; NearbyAnchor is type 1.
 */
public class Anchor implements Parcelable, MultiItemEntity {

    @SerializedName("live")
    private Live mLive;
    @SerializedName("user")
    private UserBase mUserBase;
    @SerializedName("relation")
    private Relation mRelation;

    /**
     * Reads in writeToParcel's order: live, user, relation.
     */
    protected Anchor(Parcel in) {
        mLive = in.readParcelable(Live.class.getClassLoader());
        mUserBase = in.readParcelable(UserBase.class.getClassLoader());
        mRelation = in.readParcelable(Relation.class.getClassLoader());
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public Live getLive() {
        return mLive;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mLive, flags);
        dest.writeParcelable(mUserBase, flags);
        dest.writeParcelable(mRelation, flags);
    }

    public static final Creator<Anchor> CREATOR = new Creator<Anchor>() {
        @Override
        public Anchor createFromParcel(Parcel in) {
            return new Anchor(in);
        }

        @Override
        public Anchor[] newArray(int size) {
            return new Anchor[size];
        }
    };
}
