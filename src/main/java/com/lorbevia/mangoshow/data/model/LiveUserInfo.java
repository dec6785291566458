/*
 * Gson model combining a user's base, detail and privacy objects with a Relation, four long
 * counters and three boolean flags, each filled from the JSON key in its annotation. Gson leaves
 * fields without a matching key at Java defaults, so missing counters read 0, missing flags read
 * false and missing objects read null. The getters and setters only read and write these fields.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveUserInfo {

    /**
     * The JSON key user maps to a field named mUserBase.
     */
    @SerializedName("user")
    private UserBase mUserBase;

    @SerializedName("detail")
    private UserDetail mUserDetail;

    @SerializedName("privacy")
    private UserPrivacy mUserPrivacy;

    @SerializedName("relation")
    private Relation mRelation;

    /**
     * The counts are longs, so values beyond int range decode without overflow.
     */
    @SerializedName("fansCount")
    private long mFansCount;

    @SerializedName("followCount")
    private long mFollowCount;

    @SerializedName("giftSendCount")
    private long mGiftSendCount;

    @SerializedName("giftReceiveCount")
    private long mGiftReceiveCount;

    /**
     * JSON key admin. Read through hasAdminPermission().
     */
    @SerializedName("admin")
    private boolean mHasAdminPermission;

    /**
     * JSON key forbid. Read through hasForbidPermission().
     */
    @SerializedName("forbid")
    private boolean mHasForbidPermission;

    /**
     * JSON key kick. Read through hasKickPermission().
     */
    @SerializedName("kick")
    private boolean mHasKickPermission;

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
     * The permission getters use a has prefix and return false whenever the key was absent.
     */
    public boolean hasAdminPermission() {
        return mHasAdminPermission;
    }

    public boolean hasForbidPermission() {
        return mHasForbidPermission;
    }

    public boolean hasKickPermission() {
        return mHasKickPermission;
    }

    public void setFansCount(long fansCount) {
        this.mFansCount = fansCount;
    }

    public void setFollowCount(long followCount) {
        this.mFollowCount = followCount;
    }

    public void setGiftReceiveCount(long giftReceiveCount) {
        this.mGiftReceiveCount = giftReceiveCount;
    }

    public void setGiftSendCount(long giftSendCount) {
        this.mGiftSendCount = giftSendCount;
    }

    public void setHasAdminPermission(boolean hasAdminPermission) {
        this.mHasAdminPermission = hasAdminPermission;
    }

    public void setHasForbidPermission(boolean hasForbidPermission) {
        this.mHasForbidPermission = hasForbidPermission;
    }

    public void setHasKickPermission(boolean hasKickPermission) {
        this.mHasKickPermission = hasKickPermission;
    }

    public void setRelation(Relation relation) {
        this.mRelation = relation;
    }

    public void setUserBase(UserBase userBase) {
        this.mUserBase = userBase;
    }

    public void setUserDetail(UserDetail userDetail) {
        this.mUserDetail = userDetail;
    }

    public void setUserPrivacy(UserPrivacy userPrivacy) {
        this.mUserPrivacy = userPrivacy;
    }
}
