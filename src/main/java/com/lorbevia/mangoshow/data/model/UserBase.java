/*
 * Public profile that Gson reads for lists, ranks and profiles, and that Parcelable passes between
 * screens. Avatar, country and name can be changed through setters. The VIP level is held as a
 * Vip.Level constant, so in the parcel it travels as the constant's name and is looked up again on
 * read.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Public base profile of a user, as the server sends it in lists, ranks and profiles.
 */
public class UserBase implements Parcelable {

    @SerializedName("uid")
    private long mUid;
    @SerializedName("shortId")
    private long mShortId;
    @SerializedName("name")
    private String mName;
    @SerializedName("avatar")
    private String mAvatar;
    @SerializedName("country")
    private String mCountry;
    @SerializedName("gender")
    private String mGender;
    @SerializedName("level")
    private int mLevel;
    @SerializedName("levelIcon")
    private String mLevelIcon;
    /**
     * Gson converts the vipLevel value to a Vip.Level constant; a missing key leaves null.
     */
    @SerializedName("vipLevel")
    private Vip.Level mVipLevel;
    @SerializedName("vipLevelIcon")
    private String mVipLevelIcon;

    public String getAvatar() {
        return mAvatar;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getGender() {
        return mGender;
    }

    public int getLevel() {
        return mLevel;
    }

    public String getLevelIcon() {
        return mLevelIcon;
    }

    public String getName() {
        return mName;
    }

    public long getShortId() {
        return mShortId;
    }

    public long getUid() {
        return mUid;
    }

    public Vip.Level getVipLevel() {
        return mVipLevel;
    }

    public String getVipLevelIcon() {
        return mVipLevelIcon;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Field order must mirror writeToParcel: two longs, four strings, an int, then three strings.
     * A mismatch shifts every later field.
     */
    protected UserBase(Parcel in) {
        mUid = in.readLong();
        mShortId = in.readLong();
        mName = in.readString();
        mAvatar = in.readString();
        mCountry = in.readString();
        mGender = in.readString();
        mLevel = in.readInt();
        mLevelIcon = in.readString();
        // The VIP level arrives as its name, and null stands for no VIP and stays null. Any other
        // name goes through valueOf, which accepts only an exact constant name; writeToParcel
        // always supplies one.
        String vipLevelName = in.readString();
        mVipLevel = vipLevelName == null ? null : Vip.Level.valueOf(vipLevelName);
        mVipLevelIcon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mUid);
        dest.writeLong(mShortId);
        dest.writeString(mName);
        dest.writeString(mAvatar);
        dest.writeString(mCountry);
        dest.writeString(mGender);
        dest.writeInt(mLevel);
        dest.writeString(mLevelIcon);
        // Writes the constant's name, or null for no VIP, so the reader can tell the two apart.
        dest.writeString(mVipLevel == null ? null : mVipLevel.name());
        dest.writeString(mVipLevelIcon);
    }

    public static final Creator<UserBase> CREATOR = new Creator<UserBase>() {
        @Override
        public UserBase createFromParcel(Parcel in) {
            return new UserBase(in);
        }

        @Override
        public UserBase[] newArray(int size) {
            return new UserBase[size];
        }
    };
}
