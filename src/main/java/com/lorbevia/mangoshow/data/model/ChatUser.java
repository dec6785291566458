/*
 * Both a Room entity and a Gson model: the same field annotations map a row of chat_user and a
 * JSON user object onto the same fields. It is also Parcelable, so a peer can be handed between
 * screens. Room and Gson build instances through the no-arg constructor, and the Parcel
 * constructor and CREATOR rebuild them on the receiving side.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mangoshow.data.db.converter.StringListConverter;

import java.util.List;

/**
 * The peer of a private chat, kept in table chat_user (keyed by the peer's uid) and carried as the
 * sender ("user") of IM chat messages. Its JSON keys are those of UserBase, so a UserBase object
 * reads as a ChatUser.
 */
@Entity(tableName = "chat_user")
public class ChatUser implements Parcelable {

    @PrimaryKey
    @SerializedName("uid")
    @ColumnInfo(name = "id")
    private long mId;
    @SerializedName("name")
    @ColumnInfo(name = "name")
    private String mName;
    @SerializedName("avatar")
    @ColumnInfo(name = "avatar")
    private String mAvatar;
    @SerializedName("gender")
    @ColumnInfo(name = "gender")
    private String mGender;
    /**
     * Label icon URLs shown next to the name.
     */
    @SerializedName("labels")
    @TypeConverters(StringListConverter.class)
    @ColumnInfo(name = "labels")
    private List<String> mLabels;

    /**
     * Room and Gson both create instances through this constructor and then fill the fields.
     */
    public ChatUser() {
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getGender() {
        return mGender;
    }

    public long getId() {
        return mId;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public String getName() {
        return mName;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setLabels(List<String> labels) {
        this.mLabels = labels;
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: long id, three strings,
     * then the label list.
     */
    protected ChatUser(Parcel in) {
        mId = in.readLong();
        mName = in.readString();
        mAvatar = in.readString();
        mGender = in.readString();
        // Returns null when writeStringList was given a null list, so a user without labels keeps
        // null and not an empty list.
        mLabels = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first as a long; the string reads in the constructor depend on this
        // position.
        dest.writeLong(mId);
        dest.writeString(mName);
        dest.writeString(mAvatar);
        dest.writeString(mGender);
        dest.writeStringList(mLabels);
    }

    public static final Creator<ChatUser> CREATOR = new Creator<ChatUser>() {
        @Override
        public ChatUser createFromParcel(Parcel in) {
            return new ChatUser(in);
        }

        @Override
        public ChatUser[] newArray(int size) {
            return new ChatUser[size];
        }
    };
}
