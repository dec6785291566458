/*
 * Holds the logged-in user in the user table. Room maps each field to the column named in its
 * ColumnInfo and reaches it through the getters and setters, while StringListConverter turns the
 * covers list into text and back. VIP level is kept as a string column; getVipLevelEnum and the
 * Vip.Level setter translate between it and the constant. equals and hashCode use the same fifteen
 * fields, so two loads of an unchanged row compare equal.
 */
package com.lorbevia.mangoshow.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.lorbevia.mangoshow.data.db.converter.StringListConverter;

import java.util.List;
import java.util.Objects;

/**
 * The logged-in user as stored in table user (one row, keyed by uid). Columns follow UserDaoImpl;
 * covers are stored as JSON text through StringListConverter. Two users are equal when every
 * stored column is equal.
 */
@Entity(tableName = "user")
public class User {

    @PrimaryKey
    @ColumnInfo(name = "uid")
    private long mUid;
    @ColumnInfo(name = "short_id")
    private long mShortId;
    @ColumnInfo(name = "token")
    private String mToken;
    @ColumnInfo(name = "name")
    private String mName;
    @ColumnInfo(name = "country")
    private String mCountry;
    @ColumnInfo(name = "gender")
    private String mGender;
    @ColumnInfo(name = "avatar")
    private String mAvatar;
    @ColumnInfo(name = "level")
    private int mLevel;
    @ColumnInfo(name = "level_icon")
    private String mLevelIcon;
    @ColumnInfo(name = "age")
    private int mAge;
    @ColumnInfo(name = "bio")
    private String mBio;
    /**
     * The converter is named on this field alone, so it applies only to covers.
     */
    @TypeConverters(StringListConverter.class)
    @ColumnInfo(name = "covers")
    private List<String> mCovers;
    @ColumnInfo(name = "birthday")
    private long mBirthday;
    /**
     * The Vip.Level constant's name, or null without VIP.
     */
    @ColumnInfo(name = "vip_level")
    private String mVipLevel;
    @ColumnInfo(name = "vip_level_icon")
    private String mVipLevelIcon;

    public int getAge() {
        return mAge;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getBio() {
        return mBio;
    }

    public long getBirthday() {
        return mBirthday;
    }

    public String getCountry() {
        return mCountry;
    }

    public List<String> getCovers() {
        return mCovers;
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

    public String getToken() {
        return mToken;
    }

    public long getUid() {
        return mUid;
    }

    public String getVipLevel() {
        return mVipLevel;
    }

    /**
     * The stored level as a constant; null without VIP or for a name Vip.Level does not know.
     */
    public Vip.Level getVipLevelEnum() {
        // A null name means no VIP and returns null at once, before the scan.
        if (mVipLevel == null) {
            return null;
        }
        // Compares against each constant's name instead of calling valueOf, so a stored name that
        // no constant has yields null rather than an IllegalArgumentException.
        for (Vip.Level level : Vip.Level.values()) {
            if (level.name().equals(mVipLevel)) {
                return level;
            }
        }
        return null;
    }

    public String getVipLevelIcon() {
        return mVipLevelIcon;
    }

    public void setAge(int age) {
        this.mAge = age;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setBio(String bio) {
        this.mBio = bio;
    }

    public void setBirthday(long birthday) {
        this.mBirthday = birthday;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public void setCovers(List<String> covers) {
        this.mCovers = covers;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    public void setLevelIcon(String levelIcon) {
        this.mLevelIcon = levelIcon;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setShortId(long shortId) {
        this.mShortId = shortId;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public void setUid(long uid) {
        this.mUid = uid;
    }

    /**
     * Stores the name as given, with no check that a Vip.Level constant has it; getVipLevelEnum
     * then returns null for an unknown name.
     */
    public void setVipLevel(String vipLevel) {
        this.mVipLevel = vipLevel;
    }

    /**
     * Stores the constant's name; null clears the VIP level.
     */
    public void setVipLevel(Vip.Level vipLevel) {
        // A bare null literal matches both setVipLevel overloads and does not compile, so callers
        // clearing the level cast null to one type. Either way the field becomes null.
        this.mVipLevel = vipLevel == null ? null : vipLevel.name();
    }

    public void setVipLevelIcon(String vipLevelIcon) {
        this.mVipLevelIcon = vipLevelIcon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof User)) {
            return false;
        }
        User user = (User) o;
        // Primitives compare with ==, and references with Objects.equals so two nulls match.
        // Covers use List.equals, which compares element by element in order.
        return mUid == user.mUid && mShortId == user.mShortId && mLevel == user.mLevel && mAge == user.mAge
                && mBirthday == user.mBirthday && Objects.equals(mToken, user.mToken)
                && Objects.equals(mName, user.mName) && Objects.equals(mCountry, user.mCountry)
                && Objects.equals(mGender, user.mGender) && Objects.equals(mAvatar, user.mAvatar)
                && Objects.equals(mLevelIcon, user.mLevelIcon) && Objects.equals(mBio, user.mBio)
                && Objects.equals(mCovers, user.mCovers) && Objects.equals(mVipLevel, user.mVipLevel)
                && Objects.equals(mVipLevelIcon, user.mVipLevelIcon);
    }

    @Override
    public int hashCode() {
        // Hashes the same fifteen fields that equals compares, so equal users get equal hashes. A
        // User changed after being put into a HashSet or used as a HashMap key is no longer found
        // there.
        return Objects.hash(mUid, mShortId, mToken, mName, mCountry, mGender, mAvatar, mLevel, mLevelIcon, mAge,
                mBio, mCovers, mBirthday, mVipLevel, mVipLevelIcon);
    }
}
