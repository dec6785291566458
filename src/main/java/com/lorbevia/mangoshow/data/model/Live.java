/*
 * Holds one live room as Gson decodes it from JSON through the @SerializedName keys, and passes it
 * between Android components as a Parcelable. A Parcel carries no field names, so writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, and CREATOR links the
 * two for the framework. Identity is the live id alone: equals and hashCode ignore every other
 * field, so two copies of one room with different counts or titles compare equal.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Live implements Parcelable {

    /**
     * Live id, the only field that equals and hashCode look at.
     */
    @SerializedName("lid")

    private long mLiveId;
    @SerializedName("audienceCount")

    private long mAudienceCount;
    @SerializedName("diamondSum")

    private long mDiamondSum;
    @SerializedName("distance")

    private String mDistance;
    @SerializedName("pk")

    private boolean mInPk;
    @SerializedName("title")

    private String mTitle;
    @SerializedName("coverUrl")

    private String mCover;
    @SerializedName("tagList")

    private List<String> mTags;
    /**
     * Stream URLs a viewer can pull from; Gson leaves this null when the key is absent, and a null
     * list parcels and reads back as null.
     */
    @SerializedName("pullUrlList")

    private List<String> mPullUrls;
    /**
     * The JSON key is used exactly as spelled here; renaming it would stop Gson from filling this
     * flag.
     */
    @SerializedName("passphaseOn")

    private boolean mPassphraseOn;
    @SerializedName("priceOn")

    private boolean mPriceOn;
    @SerializedName("price")

    private int mPrice;
    @SerializedName("priceInPeriodOn")

    private boolean mPriceInPeriodOn;
    @SerializedName("priceInPeriod")

    private int mPriceInPeriod;
    @SerializedName("secret")

    private boolean mSecretOn;

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving a read on one side only
     * would make every later read pick up the wrong value.
     */
    protected Live(Parcel in) {
        mAudienceCount = in.readLong();
        mCover = in.readString();
        mTags = in.createStringArrayList();
        mDiamondSum = in.readLong();
        mLiveId = in.readLong();
        // Booleans travel as one byte each, written as 1 or 0, and any nonzero byte reads back as
        // true.
        mPassphraseOn = in.readByte() != 0;
        mPriceOn = in.readByte() != 0;
        mPrice = in.readInt();
        mPriceInPeriodOn = in.readByte() != 0;
        mPriceInPeriod = in.readInt();
        mSecretOn = in.readByte() != 0;
        mTitle = in.readString();
        mPullUrls = in.createStringArrayList();
        mInPk = in.readByte() != 0;
        mDistance = in.readString();
    }

    @Override

    public boolean equals(@Nullable Object obj) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof Live)) {
            return false;
        }
        // Compares ids only: two objects with id 42 are equal even when their titles or audience
        // counts differ.
        return ((Live) obj).mLiveId == mLiveId;
    }

    public long getAudienceCount() {
        return mAudienceCount;
    }

    public String getCover() {
        return mCover;
    }

    public long getDiamondSum() {
        return mDiamondSum;
    }

    public String getDistance() {
        return mDistance;
    }

    public long getLiveId() {
        return mLiveId;
    }

    public int getPrice() {
        return mPrice;
    }

    public int getPriceInPeriod() {
        return mPriceInPeriod;
    }

    public List<String> getPullUrls() {
        return mPullUrls;
    }

    public List<String> getTags() {
        return mTags;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Hashes the id alone, so any two objects that equals treats as the same also share a hash, as
     * HashSet and HashMap require.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(mLiveId);
    }

    public boolean inPk() {
        return mInPk;
    }

    public boolean passphraseOn() {
        return mPassphraseOn;
    }

    public boolean priceInPeriodOn() {
        return mPriceInPeriodOn;
    }

    public boolean priceOn() {
        return mPriceOn;
    }

    public boolean secretOn() {
        return mSecretOn;
    }

    public void setAudienceCount(long audienceCount) {
        mAudienceCount = audienceCount;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setDiamondSum(long diamondSum) {
        mDiamondSum = diamondSum;
    }

    public void setDistance(String distance) {
        mDistance = distance;
    }

    public void setInPk(boolean inPk) {
        mInPk = inPk;
    }

    public void setLiveId(long liveId) {
        mLiveId = liveId;
    }

    public void setPassphraseOn(boolean passphraseOn) {
        mPassphraseOn = passphraseOn;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public void setPriceInPeriod(int priceInPeriod) {
        mPriceInPeriod = priceInPeriod;
    }

    public void setPriceInPeriodOn(boolean priceInPeriodOn) {
        mPriceInPeriodOn = priceInPeriodOn;
    }

    public void setPriceOn(boolean priceOn) {
        mPriceOn = priceOn;
    }

    public void setPullUrls(List<String> pullUrls) {
        mPullUrls = pullUrls;
    }

    public void setSecretOn(boolean secretOn) {
        mSecretOn = secretOn;
    }

    public void setTags(List<String> tags) {
        mTags = tags;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings and string lists may be null; Parcel records a null and the matching read restores
     * it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mAudienceCount);
        dest.writeString(mCover);
        dest.writeStringList(mTags);
        dest.writeLong(mDiamondSum);
        dest.writeLong(mLiveId);
        dest.writeByte((byte) (mPassphraseOn ? 1 : 0));
        dest.writeByte((byte) (mPriceOn ? 1 : 0));
        dest.writeInt(mPrice);
        dest.writeByte((byte) (mPriceInPeriodOn ? 1 : 0));
        dest.writeInt(mPriceInPeriod);
        dest.writeByte((byte) (mSecretOn ? 1 : 0));
        dest.writeString(mTitle);
        dest.writeStringList(mPullUrls);
        dest.writeByte((byte) (mInPk ? 1 : 0));
        dest.writeString(mDistance);
    }

    /**
     * The framework looks up this public static final field by the name CREATOR to rebuild single
     * objects and arrays from a Parcel.
     */
    public static final Creator<Live> CREATOR = new Creator<Live>() {
        @Override
        public Live createFromParcel(Parcel in) {
            return new Live(in);
        }

        @Override
        public Live[] newArray(int size) {
            return new Live[size];
        }
    };
}
