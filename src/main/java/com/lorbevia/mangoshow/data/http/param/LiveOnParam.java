/*
 * Collects the fields of a live-start request through setters, so callers set only what the chosen
 * kind of live needs before Gson turns the object into JSON. Fields left unset keep Java defaults:
 * the object fields stay null and the booleans stay false.
 */
package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of /live/on. A public live sends only stream, title, tags, cover and the fan reminder;
 * a private one adds the secret flag and its ticket price, per-minute price or password.
 */
public class LiveOnParam {

    @SerializedName("streamName")
    private String mStreamName;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("tagList")
    private List<String> mTags;

    @SerializedName("coverUrl")
    private String mCoverUrl;

    @SerializedName("remindFans")
    private boolean mRemindFans;

    /**
     * A primitive, so Gson always writes it; a request that never calls setSecret sends false.
     */
    @SerializedName("secret")
    private boolean mSecret;

    /**
     * Boxed Long so that an unset price stays null, and Gson by default skips null fields instead
     * of sending 0.
     */
    @SerializedName("ticketPrice")
    private Long mTicketPrice;

    @SerializedName("ticketPriceInPeriod")
    private Long mTicketPriceInPeriod;

    /**
     * The JSON key is written here exactly as the server reads it.
     */
    @SerializedName("ticketPassphase")
    private String mTicketPassphase;

    public void setStreamName(String streamName) {
        mStreamName = streamName;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTags(List<String> tags) {
        mTags = tags;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public void setRemindFans(boolean remindFans) {
        mRemindFans = remindFans;
    }

    public void setSecret(boolean secret) {
        mSecret = secret;
    }

    public void setTicketPrice(Long ticketPrice) {
        mTicketPrice = ticketPrice;
    }

    public void setTicketPriceInPeriod(Long ticketPriceInPeriod) {
        mTicketPriceInPeriod = ticketPriceInPeriod;
    }

    public void setTicketPassphase(String ticketPassphase) {
        mTicketPassphase = ticketPassphase;
    }
}
