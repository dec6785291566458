/*
 * Carries the user of a live payload, filled by Gson from JSON or built through the setters, and
 * copies it across a Parcel. A Parcel has no field names, so the Parcel constructor and
 * writeToParcel must keep one order: uid, shortId, name, avatar, labels. A new field goes at the
 * same position in both methods, or every later read shifts. shortId has a setter but no getter,
 * so it is only carried along.
 */
package com.lorbevia.mangoshow.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user of a live payload. labels are icon URLs (level, VIP, medals) drawn before the name on
 * the public screen. Parcelable because it travels inside LiveComplete.
 */
public class LiveUser implements Parcelable {

    @SerializedName("uid")
    private long mUid;

    @SerializedName("shortId")
    private long mShortId;

    @SerializedName("name")
    private String mName;

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("labels")
    private List<String> mLabels;

    /**
     * Empty constructor for objects that are filled afterwards through the setters.
     */
    public LiveUser() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected LiveUser(Parcel in) {
        mUid = in.readLong();
        mShortId = in.readLong();
        mName = in.readString();
        mAvatar = in.readString();
        // createStringArrayList returns null when writeStringList wrote a null list, so labels
        // stay null after the round trip instead of becoming empty.
        mLabels = in.createStringArrayList();
    }

    public String getAvatar() {
        return mAvatar;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public String getName() {
        return mName;
    }

    public long getUid() {
        return mUid;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setShortId(long shortId) {
        mShortId = shortId;
    }

    public void setUid(long uid) {
        mUid = uid;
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
        dest.writeStringList(mLabels);
    }

    public static final Creator<LiveUser> CREATOR = new Creator<LiveUser>() {
        @Override
        public LiveUser createFromParcel(Parcel in) {
            return new LiveUser(in);
        }

        @Override
        public LiveUser[] newArray(int size) {
            return new LiveUser[size];
        }
    };
}
