/*
 * Holds a finished live's summary, which Gson fills from an IM payload or callers fill through the
 * setters, and carries it between screens as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order and with the same types. CREATOR is
 * what Android uses to rebuild the object on the receiving side.
 */
package com.lorbevia.mangoshow.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_STREAMING_COMPLETE, also built locally from the entry data when a live is found
 * finished. The finish screens get it as a Parcelable. Times are epoch milliseconds.
 */
public class LiveComplete implements Parcelable {

    @SerializedName("user")
    private LiveUser mUser;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("cover")
    private String mCover;

    @SerializedName("audienceCount")
    private long mAudienceCount;

    @SerializedName("diamondCount")
    private long mDiamondCount;

    /**
     * New fans won during the live.
     */
    @SerializedName("followCount")
    private long mFollowCount;

    @SerializedName("startTime")
    private long mStartTime;

    /**
     * The length of the live is stopTime minus startTime: 1600003600000 − 1600000000000 = 3600000
     * ms, which is one hour.
     */
    @SerializedName("stopTime")
    private long mStopTime;

    /**
     * Used when the summary is built locally; every count starts at 0 and every reference at null
     * until a setter runs.
     */
    public LiveComplete() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected LiveComplete(Parcel in) {
        // Uses LiveUser's class loader to rebuild the nested user; if null was written, null comes
        // back.
        mUser = in.readParcelable(LiveUser.class.getClassLoader());
        mTitle = in.readString();
        mCover = in.readString();
        mAudienceCount = in.readLong();
        mDiamondCount = in.readLong();
        mFollowCount = in.readLong();
        mStartTime = in.readLong();
        mStopTime = in.readLong();
    }

    public long getAudienceCount() {
        return mAudienceCount;
    }

    public String getCover() {
        return mCover;
    }

    public long getDiamondCount() {
        return mDiamondCount;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getStopTime() {
        return mStopTime;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public void setAudienceCount(long audienceCount) {
        mAudienceCount = audienceCount;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setDiamondCount(long diamondCount) {
        mDiamondCount = diamondCount;
    }

    public void setFollowCount(long followCount) {
        mFollowCount = followCount;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public void setStopTime(long stopTime) {
        mStopTime = stopTime;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUser(LiveUser user) {
        mUser = user;
    }

    /**
     * Returns 0 because the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The user is written first; a field added here must be read at the same place in the
        // Parcel constructor, or every later value shifts.
        dest.writeParcelable(mUser, flags);
        dest.writeString(mTitle);
        dest.writeString(mCover);
        dest.writeLong(mAudienceCount);
        dest.writeLong(mDiamondCount);
        dest.writeLong(mFollowCount);
        dest.writeLong(mStartTime);
        dest.writeLong(mStopTime);
    }

    /**
     * Android calls createFromParcel when the Parcelable is unpacked at the receiving screen.
     */
    public static final Creator<LiveComplete> CREATOR = new Creator<LiveComplete>() {
        @Override
        public LiveComplete createFromParcel(Parcel in) {
            return new LiveComplete(in);
        }

        @Override
        public LiveComplete[] newArray(int size) {
            return new LiveComplete[size];
        }
    };
}
