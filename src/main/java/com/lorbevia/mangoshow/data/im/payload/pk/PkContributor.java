/*
 * Holds one contributor's uid and avatar as parsed from JSON and copies them through a Parcel, so
 * a list of them can be written and read inside PkUser.
 */
package com.lorbevia.mangoshow.data.im.payload.pk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One of a PK side's top gift senders, shown by avatar on the PK board. Parcelable because it
 * travels inside PkUser.
 */
public class PkContributor implements Parcelable {

    @SerializedName("uid")
    private long mUid;

    @SerializedName("avatar")
    private String mAvatar;

    /**
     * Reads uid, then avatar, in the order writeToParcel writes them; if a field is added to one
     * method but not the other, every read after it shifts.
     */
    protected PkContributor(Parcel in) {
        mUid = in.readLong();
        mAvatar = in.readString();
    }

    public String getAvatar() {
        return mAvatar;
    }

    public long getUid() {
        return mUid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mUid);
        dest.writeString(mAvatar);
    }

    public static final Creator<PkContributor> CREATOR = new Creator<PkContributor>() {
        @Override
        public PkContributor createFromParcel(Parcel in) {
            return new PkContributor(in);
        }

        @Override
        public PkContributor[] newArray(int size) {
            return new PkContributor[size];
        }
    };
}
