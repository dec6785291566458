/*
 * Holds the setup data for a live broadcast: stream names and push URLs, cover, title, tags,
 * ticket prices and price option lists, retry values and a video profile. Gson fills it from the
 * JSON keys in the @SerializedName annotations, and it implements Parcelable so it can be written
 * to and rebuilt from a Parcel. The annotation strings, not the field names, decide the wire
 * format. writeToParcel and the Parcel constructor must handle the same fields in the same order
 * with matching types. CREATOR is the entry point the platform uses to rebuild an instance.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LivePrepare implements Parcelable {

    @SerializedName("streamName")
    private String mStreamName;

    @SerializedName("publishStreamUrl")
    private String mPushStreamUrl;

    @SerializedName("coverUrl")
    private String mCoverUrl;

    /**
     * The JSON key is spelled ticketPassphase, and the field and accessors use that same spelling.
     */
    @SerializedName("ticketPassphase")
    private String mTicketPassphase;

    /**
     * Single prices are ints. The option lists further down hold Longs.
     */
    @SerializedName("ticketPrice")
    private int mTicketPrice;

    @SerializedName("ticketPriceInPeriod")
    private int mTicketPriceInPeriod;

    @SerializedName("title")
    private String mTitle;

    /**
     * Gson creates these lists from JSON arrays. If a key is absent, the list stays null.
     */
    @SerializedName("optionTagList")
    private List<String> mOptionTags;

    @SerializedName("tagList")
    private List<String> mTags;

    /**
     * Read through retry() rather than an is-prefixed getter.
     */
    @SerializedName("retry")
    private boolean mRetry;

    /**
     * Kept apart from mStreamName and mPushStreamUrl, so both sets of values can be held at once.
     */
    @SerializedName("retryStreamName")
    private String mRetryStreamName;

    @SerializedName("retryPublishStreamUrl")
    private String mRetryPushStreamUrl;

    @SerializedName("agoraPublishStreamUrl")
    private String mRtcPushStreamUrl;

    @SerializedName("videoProfile")
    private PushVideoProfile mPushVideoProfile;

    /**
     * Elements are boxed Longs. The Parcel constructor reads them back with Long's class loader.
     */
    @SerializedName("optionPriceInPeriodList")
    private List<Long> mPriceInPeriods;

    @SerializedName("optionPriceList")
    private List<Long> mTickets;

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public List<String> getOptionTags() {
        return mOptionTags;
    }

    public List<Long> getPriceInPeriods() {
        return mPriceInPeriods;
    }

    public String getPushStreamUrl() {
        return mPushStreamUrl;
    }

    public PushVideoProfile getPushVideoProfile() {
        return mPushVideoProfile;
    }

    public String getRetryPushStreamUrl() {
        return mRetryPushStreamUrl;
    }

    public String getRetryStreamName() {
        return mRetryStreamName;
    }

    public String getRtcPushStreamUrl() {
        return mRtcPushStreamUrl;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public List<String> getTags() {
        return mTags;
    }

    public String getTicketPassphase() {
        return mTicketPassphase;
    }

    public int getTicketPrice() {
        return mTicketPrice;
    }

    public int getTicketPriceInPeriod() {
        return mTicketPriceInPeriod;
    }

    public List<Long> getTickets() {
        return mTickets;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean retry() {
        return mRetry;
    }

    public void setCoverUrl(String coverUrl) {
        this.mCoverUrl = coverUrl;
    }

    public void setOptionTags(List<String> optionTags) {
        this.mOptionTags = optionTags;
    }

    public void setPriceInPeriods(List<Long> priceInPeriods) {
        this.mPriceInPeriods = priceInPeriods;
    }

    public void setPushStreamUrl(String pushStreamUrl) {
        this.mPushStreamUrl = pushStreamUrl;
    }

    public void setPushVideoProfile(PushVideoProfile pushVideoProfile) {
        this.mPushVideoProfile = pushVideoProfile;
    }

    public void setRetry(boolean retry) {
        mRetry = retry;
    }

    public void setRetryPushStreamUrl(String retryPushStreamUrl) {
        this.mRetryPushStreamUrl = retryPushStreamUrl;
    }

    public void setRetryStreamName(String retryStreamName) {
        this.mRetryStreamName = retryStreamName;
    }

    public void setRtcPushStreamUrl(String rtcPushStreamUrl) {
        this.mRtcPushStreamUrl = rtcPushStreamUrl;
    }

    public void setStreamName(String streamName) {
        this.mStreamName = streamName;
    }

    public void setTags(List<String> tags) {
        this.mTags = tags;
    }

    public void setTicketPassphase(String ticketPassphase) {
        this.mTicketPassphase = ticketPassphase;
    }

    public void setTicketPrice(int ticketPrice) {
        this.mTicketPrice = ticketPrice;
    }

    public void setTicketPriceInPeriod(int ticketPriceInPeriod) {
        this.mTicketPriceInPeriod = ticketPriceInPeriod;
    }

    public void setTickets(List<Long> tickets) {
        this.mTickets = tickets;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in LivePrepare(Parcel): a Parcel has no field
        // names, so swapping two lines in only one of the two methods would load values into the
        // wrong fields.
        dest.writeString(this.mStreamName);
        dest.writeString(this.mPushStreamUrl);
        dest.writeString(this.mCoverUrl);
        dest.writeString(this.mTicketPassphase);
        dest.writeInt(this.mTicketPrice);
        dest.writeInt(this.mTicketPriceInPeriod);
        dest.writeString(this.mTitle);
        // writeStringList writes a null list as a negative length, and createStringArrayList turns
        // that back into null, so null survives for these two lists.
        dest.writeStringList(this.mOptionTags);
        dest.writeStringList(this.mTags);
        // Parcel has no boolean write used here, so the flag goes out as byte 1 or 0 and is read
        // back with != 0.
        dest.writeByte(this.mRetry ? (byte) 1 : (byte) 0);
        dest.writeString(this.mRetryStreamName);
        dest.writeString(this.mRetryPushStreamUrl);
        dest.writeString(this.mRtcPushStreamUrl);
        // writeParcelable also accepts null, and readParcelable then returns null.
        dest.writeParcelable(this.mPushVideoProfile, flags);
        // writeList tags each Long with its type. A null list is written as length -1, which
        // readList treats as zero items, so null comes back as an empty ArrayList.
        dest.writeList(this.mPriceInPeriods);
        dest.writeList(this.mTickets);
    }

    /**
     * No-argument constructor. Gson uses it when present, so unset fields keep Java defaults:
     * null, 0 or false.
     */
    public LivePrepare() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. It is protected because CREATOR is the
     * normal way in.
     */
    protected LivePrepare(Parcel in) {
        this.mStreamName = in.readString();
        this.mPushStreamUrl = in.readString();
        this.mCoverUrl = in.readString();
        this.mTicketPassphase = in.readString();
        this.mTicketPrice = in.readInt();
        this.mTicketPriceInPeriod = in.readInt();
        this.mTitle = in.readString();
        this.mOptionTags = in.createStringArrayList();
        this.mTags = in.createStringArrayList();
        this.mRetry = in.readByte() != 0;
        this.mRetryStreamName = in.readString();
        this.mRetryPushStreamUrl = in.readString();
        this.mRtcPushStreamUrl = in.readString();
        // The class loader of PushVideoProfile lets readParcelable locate that class when
        // unmarshalling.
        this.mPushVideoProfile = in.readParcelable(PushVideoProfile.class.getClassLoader());
        // readList adds into an existing list and does not create one, so a fresh ArrayList is
        // assigned first. For example, two Longs written by writeList become a two-element
        // ArrayList here.
        this.mPriceInPeriods = new ArrayList<>();
        in.readList(this.mPriceInPeriods, Long.class.getClassLoader());
        this.mTickets = new ArrayList<>();
        in.readList(this.mTickets, Long.class.getClassLoader());
    }

    /**
     * The Parcelable contract needs this static CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates a typed array of nulls.
     */
    public static final Parcelable.Creator<LivePrepare> CREATOR = new Parcelable.Creator<LivePrepare>() {
        @Override
        public LivePrepare createFromParcel(Parcel source) {
            return new LivePrepare(source);
        }

        @Override
        public LivePrepare[] newArray(int size) {
            return new LivePrepare[size];
        }
    };
}
