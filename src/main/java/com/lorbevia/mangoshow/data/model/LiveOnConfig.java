/*
 * A mutable set of options for starting a live: cover, title, tag, stream name, privacy and
 * password, a fan reminder, and two prices. It has no serialization annotations and no Parcelable
 * support, so its values arrive only through the setters. The prices are boxed Longs, so null can
 * stand apart from zero.
 */
package com.lorbevia.mangoshow.data.model;

public class LiveOnConfig {

    private String mCover;

    /**
     * Null means no price was set, which a primitive cannot express, so a caller that unboxes it
     * must check for null first.
     */
    private Long mPrice;

    private Long mPriceInPeriod;

    /**
     * Read through isPrivate, just as mRemindFans is read through remindFans, not through
     * get-prefixed getters.
     */
    private boolean mPrivate;

    private String mPwd;

    private boolean mRemindFans;

    private String mStreamName;

    private String mTag;

    private String mTitle;

    public String getCover() {
        return mCover;
    }

    public Long getPrice() {
        return mPrice;
    }

    public Long getPriceInPeriod() {
        return mPriceInPeriod;
    }

    public String getPwd() {
        return mPwd;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public String getTag() {
        return mTag;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isPrivate() {
        return mPrivate;
    }

    public boolean remindFans() {
        return mRemindFans;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setPrice(Long price) {
        mPrice = price;
    }

    public void setPriceInPeriod(Long priceInPeriod) {
        mPriceInPeriod = priceInPeriod;
    }

    public void setPrivate(boolean aPrivate) {
        mPrivate = aPrivate;
    }

    public void setPwd(String pwd) {
        mPwd = pwd;
    }

    public void setRemindFans(boolean remindFans) {
        mRemindFans = remindFans;
    }

    public void setStreamName(String streamName) {
        mStreamName = streamName;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
