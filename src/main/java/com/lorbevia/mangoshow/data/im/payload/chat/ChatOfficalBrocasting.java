package com.lorbevia.mangoshow.data.im.payload.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of OFFICIAL_BROADCASTING: a host the user follows went live. Shown as a chat row and as
 * LiveRemindDialog (which gets it as a Parcelable); mangoUrl opens the live. textI18n names an i18n
 * resource that replaces text when it resolves.
 */
public class ChatOfficalBrocasting implements Parcelable {

    @SerializedName("text")
    private String mText;

    @SerializedName("textI18n")
    private String mTextI18n;

    @SerializedName("username")
    private String mUsername;

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("mangoUrl")
    private String mMangoUrl;

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ChatOfficalBrocasting(Parcel in) {
        mText = in.readString();
        mTextI18n = in.readString();
        mUsername = in.readString();
        mAvatar = in.readString();
        mMangoUrl = in.readString();
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public String getText() {
        return mText;
    }

    public String getTextI18n() {
        return mTextI18n;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setText(String text) {
        mText = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
        dest.writeString(mTextI18n);
        dest.writeString(mUsername);
        dest.writeString(mAvatar);
        dest.writeString(mMangoUrl);
    }

    public static final Creator<ChatOfficalBrocasting> CREATOR = new Creator<ChatOfficalBrocasting>() {
        @Override
        public ChatOfficalBrocasting createFromParcel(Parcel in) {
            return new ChatOfficalBrocasting(in);
        }

        @Override
        public ChatOfficalBrocasting[] newArray(int size) {
            return new ChatOfficalBrocasting[size];
        }
    };
}
