/*
 * Describes one PK host, filled by Gson from JSON or built through the setters, and copies it
 * across a Parcel together with its contributors. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them: id, shortId, username, avatar, cover, score, contributors.
 * cover, score and contributors have no setters, so a user built through the setters keeps a null
 * cover, a score of 0 and a null contributor list.
 */
package com.lorbevia.mangoshow.data.im.payload.pk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A host in a PK: who (id is the uid), the live cover, the score and the top senders. Built
 * locally when choosing whom to invite; passed to the PK dialogs as a Parcelable.
 */
public class PkUser implements Parcelable {

    @SerializedName("id")
    private long mId;

    @SerializedName("shortId")
    private long mShortId;

    @SerializedName("username")
    private String mUsername;

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("cover")
    private String mCover;

    @SerializedName("score")
    private long mScore;

    @SerializedName("contributors")
    private List<PkContributor> mContributors;

    public PkUser() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected PkUser(Parcel in) {
        mId = in.readLong();
        mShortId = in.readLong();
        mUsername = in.readString();
        mAvatar = in.readString();
        mCover = in.readString();
        mScore = in.readLong();
        // createTypedArrayList rebuilds each element through PkContributor.CREATOR and returns
        // null if a null list was written, so getContributors can return null.
        mContributors = in.createTypedArrayList(PkContributor.CREATOR);
    }

    public String getAvatar() {
        return mAvatar;
    }

    public List<PkContributor> getContributors() {
        return mContributors;
    }

    public String getCover() {
        return mCover;
    }

    public long getId() {
        return mId;
    }

    public long getScore() {
        return mScore;
    }

    public long getShortId() {
        return mShortId;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setShortId(long shortId) {
        mShortId = shortId;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeLong(mShortId);
        dest.writeString(mUsername);
        dest.writeString(mAvatar);
        dest.writeString(mCover);
        dest.writeLong(mScore);
        // Written last, and each contributor through its own writeToParcel, which matches
        // createTypedArrayList in the Parcel constructor.
        dest.writeTypedList(mContributors);
    }

    public static final Creator<PkUser> CREATOR = new Creator<PkUser>() {
        @Override
        public PkUser createFromParcel(Parcel in) {
            return new PkUser(in);
        }

        @Override
        public PkUser[] newArray(int size) {
            return new PkUser[size];
        }
    };
}
