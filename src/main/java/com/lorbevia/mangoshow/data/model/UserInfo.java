/*
 * Profile page data: Gson fills five nested objects and four counts from one answer. Parcelable
 * passes the whole page between screens by writing each nested object through its own parcel code.
 * Any nested object may be null, since writeParcelable and readParcelable carry null as a marker.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A user's profile page data.
 */
public class UserInfo implements Parcelable {

    @SerializedName("user")
    private UserBase mUserBase;
    @SerializedName("detail")
    private UserDetail mUserDetail;
    @SerializedName("privacy")
    private UserPrivacy mUserPrivacy;
    @SerializedName("relation")
    private Relation mRelation;
    @SerializedName("live")
    private Live mLive;
    /**
     * The counts are longs and default to 0 when their key is missing.
     */
    @SerializedName("fansCount")
    private long mFansCount;
    @SerializedName("followCount")
    private long mFollowCount;
    @SerializedName("giftSendCount")
    private long mGiftSendCount;
    @SerializedName("giftReceiveCount")
    private long mGiftReceiveCount;

    public long getFansCount() {
        return mFansCount;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public long getGiftReceiveCount() {
        return mGiftReceiveCount;
    }

    public long getGiftSendCount() {
        return mGiftSendCount;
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

    public UserDetail getUserDetail() {
        return mUserDetail;
    }

    public UserPrivacy getUserPrivacy() {
        return mUserPrivacy;
    }

    /**
     * Reads in writeToParcel's order: five nested objects, then four longs. Each readParcelable
     * gets the class loader of its type so it can find that type's CREATOR.
     */
    protected UserInfo(Parcel in) {
        mUserBase = in.readParcelable(UserBase.class.getClassLoader());
        mUserDetail = in.readParcelable(UserDetail.class.getClassLoader());
        mUserPrivacy = in.readParcelable(UserPrivacy.class.getClassLoader());
        mRelation = in.readParcelable(Relation.class.getClassLoader());
        mLive = in.readParcelable(Live.class.getClassLoader());
        mFansCount = in.readLong();
        mFollowCount = in.readLong();
        mGiftSendCount = in.readLong();
        mGiftReceiveCount = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the object's own data, which lets the
        // reader pick the right CREATOR. flags pass on unchanged to each nested write.
        dest.writeParcelable(mUserBase, flags);
        dest.writeParcelable(mUserDetail, flags);
        dest.writeParcelable(mUserPrivacy, flags);
        dest.writeParcelable(mRelation, flags);
        dest.writeParcelable(mLive, flags);
        dest.writeLong(mFansCount);
        dest.writeLong(mFollowCount);
        dest.writeLong(mGiftSendCount);
        dest.writeLong(mGiftReceiveCount);
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
