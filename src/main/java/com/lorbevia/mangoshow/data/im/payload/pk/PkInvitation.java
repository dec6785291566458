package com.lorbevia.mangoshow.data.im.payload.pk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_PK_INVITED and of the invite's cancel, accept and reject: the other host and the
 * seconds left to answer. PkInvitedDialog gets it as a Parcelable.
 */
public class PkInvitation implements Parcelable {

    @SerializedName("user")
    private PkUser mUser;

    @SerializedName("countdown")
    private int mCountdown;

    protected PkInvitation(Parcel in) {
        mUser = in.readParcelable(PkUser.class.getClassLoader());
        mCountdown = in.readInt();
    }

    public int getCountdown() {
        return mCountdown;
    }

    public PkUser getUser() {
        return mUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mUser, flags);
        dest.writeInt(mCountdown);
    }

    public static final Creator<PkInvitation> CREATOR = new Creator<PkInvitation>() {
        @Override
        public PkInvitation createFromParcel(Parcel in) {
            return new PkInvitation(in);
        }

        @Override
        public PkInvitation[] newArray(int size) {
            return new PkInvitation[size];
        }
    };
}
