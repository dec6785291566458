/*
 * Groups what a client gets on entering a live room: the full live record, a ticket, banner and
 * game lists, and an RTC config taken from the guestToken key. Gson fills it from JSON. As a
 * Parcelable it nests its parts, writing each single object with writeParcelable and each list as
 * a typed list. The write order in writeToParcel must match the read order in the Parcel
 * constructor.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveEntryData implements Parcelable {

    @SerializedName("fullLive")
    private LiveFull mLiveFull;
    @SerializedName("ticket")
    private Ticket mTicket;
    @SerializedName("bannerList")
    private List<Banner> mBanners;
    /**
     * Games decode to the same Banner type as mBanners, so both lists share Banner.CREATOR when
     * read back.
     */
    @SerializedName("gameList")
    private List<Banner> mGames;
    /**
     * Filled from the JSON key guestToken but held as an RtcConfig object.
     */
    @SerializedName("guestToken")
    private RtcConfig mRtcConfig;

    /**
     * Each readParcelable call passes the class loader of the type it expects, so the nested class
     * can be found.
     */
    protected LiveEntryData(Parcel in) {
        mLiveFull = in.readParcelable(LiveFull.class.getClassLoader());
        mTicket = in.readParcelable(Ticket.class.getClassLoader());
        // Pairs with writeTypedList: the items carry no class name, so Banner.CREATOR builds them,
        // and a list written as null comes back as null.
        mBanners = in.createTypedArrayList(Banner.CREATOR);
        mGames = in.createTypedArrayList(Banner.CREATOR);
        mRtcConfig = in.readParcelable(RtcConfig.class.getClassLoader());
    }

    public List<Banner> getBanners() {
        return mBanners;
    }

    public List<Banner> getGames() {
        return mGames;
    }

    public LiveFull getLiveFull() {
        return mLiveFull;
    }

    public RtcConfig getRtcConfig() {
        return mRtcConfig;
    }

    public Ticket getTicket() {
        return mTicket;
    }

    public void setBanners(List<Banner> banners) {
        mBanners = banners;
    }

    public void setGames(List<Banner> games) {
        mGames = games;
    }

    public void setLiveFull(LiveFull liveFull) {
        mLiveFull = liveFull;
    }

    public void setRtcConfig(RtcConfig rtcConfig) {
        mRtcConfig = rtcConfig;
    }

    public void setTicket(Ticket ticket) {
        mTicket = ticket;
    }

    @Override

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class name before its data, while writeTypedList
        // does not, so the reads must use the matching methods; flags pass through to the nested
        // objects.
        dest.writeParcelable(mLiveFull, flags);
        dest.writeParcelable(mTicket, flags);
        dest.writeTypedList(mBanners);
        dest.writeTypedList(mGames);
        dest.writeParcelable(mRtcConfig, flags);
    }

    public static final Creator<LiveEntryData> CREATOR = new Creator<LiveEntryData>() {
        @Override
        public LiveEntryData createFromParcel(Parcel in) {
            return new LiveEntryData(in);
        }

        @Override

        public LiveEntryData[] newArray(int size) {
            return new LiveEntryData[size];
        }
    };
}
