package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An emoji of the input panel, read from assets/emoji.json ({"name":…, "code":<code point>}). The
 * panel's delete key is Emoji("delete", -1), which has no character.
 */
public class Emoji implements Parcelable {

    @SerializedName("name")
    private String mName;
    @SerializedName("code")
    private int mCode;

    public Emoji(String name, int code) {
        mName = name;
        mCode = code;
    }

    public String getName() {
        return mName;
    }

    /**
     * The character for the code point; empty for a negative code such as the delete key's.
     */
    public String getUnicode() {
        return mCode < 0 ? "" : new String(Character.toChars(mCode));
    }

    protected Emoji(Parcel in) {
        mName = in.readString();
        mCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeInt(mCode);
    }

    public static final Creator<Emoji> CREATOR = new Creator<Emoji>() {
        @Override
        public Emoji createFromParcel(Parcel in) {
            return new Emoji(in);
        }

        @Override
        public Emoji[] newArray(int size) {
            return new Emoji[size];
        }
    };
}
