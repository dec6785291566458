package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entry ticket the user holds for a secret live; its presence alone grants access.
 */
public class Ticket implements Parcelable {

    protected Ticket(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };
}
