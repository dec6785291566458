/*
 * Gson model of a giftable item, also Parcelable so the chosen gift can move between screens. The
 * server fields are read-only, while count, bag and loopId have setters and can be changed locally
 * before a gift is sent. Every field, including the nullable loopId, goes through the Parcel in
 * one fixed order.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A gift of the panel or of the bag. bag and loopId are set locally while sending.
 */
public class Gift implements Parcelable {

    @SerializedName("gid")
    private long mGid;
    @SerializedName("name")
    private String mName;
    @SerializedName("iconUrl")
    private String mIconUrl;
    @SerializedName("tag")
    private String mTag;
    @SerializedName("price")
    private long mPrice;
    /**
     * Mutable through setCount, unlike the other server fields.
     */
    @SerializedName("count")
    private long mCount;
    /**
     * Read through showQuicklySendView and not through an is-getter.
     */
    @SerializedName("quicklySend")
    private boolean mQuicklySend;
    @SerializedName("bag")
    private boolean mBag;
    /**
     * Boxed so that null can mean that no loop id is set; a primitive long would turn that into 0.
     */
    @SerializedName("loopId")
    private Long mLoopId;

    public long getCount() {
        return mCount;
    }

    public long getGid() {
        return mGid;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public Long getLoopId() {
        return mLoopId;
    }

    public String getName() {
        return mName;
    }

    public long getPrice() {
        return mPrice;
    }

    public String getTag() {
        return mTag;
    }

    public boolean isBag() {
        return mBag;
    }

    public void setBag(boolean bag) {
        this.mBag = bag;
    }

    public void setCount(long count) {
        this.mCount = count;
    }

    public void setLoopId(Long loopId) {
        this.mLoopId = loopId;
    }

    public boolean showQuicklySendView() {
        return mQuicklySend;
    }

    protected Gift(Parcel in) {
        mGid = in.readLong();
        mName = in.readString();
        mIconUrl = in.readString();
        mTag = in.readString();
        mPrice = in.readLong();
        mCount = in.readLong();
        // The two booleans travel as bytes, quicklySend before bag; a nonzero byte reads as true.
        mQuicklySend = in.readByte() != 0;
        mBag = in.readByte() != 0;
        // readValue, paired with writeValue, keeps a null loopId as null; both reads must stay
        // last to match the write order.
        mLoopId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mGid);
        dest.writeString(mName);
        dest.writeString(mIconUrl);
        dest.writeString(mTag);
        dest.writeLong(mPrice);
        dest.writeLong(mCount);
        dest.writeByte((byte) (mQuicklySend ? 1 : 0));
        dest.writeByte((byte) (mBag ? 1 : 0));
        dest.writeValue(mLoopId);
    }

    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel in) {
            return new Gift(in);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };
}
