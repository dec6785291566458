/*
 * Room projection for one row of the conversation list, mapped by column name from a query that
 * joins the peer's chat_user fields with values from its messages. The setters exist for Room to
 * fill the row; the list adapter only reads it.
 */
package com.lorbevia.mangoshow.data.model;

import androidx.room.ColumnInfo;
import androidx.room.TypeConverters;

import com.lorbevia.mangoshow.data.db.converter.PayloadTypeConverter;
import com.lorbevia.mangoshow.data.db.converter.StringListConverter;
import com.lorbevia.mangoshow.data.im.payload.PayloadType;

import java.util.List;

/**
 * One conversation of the message list: the peer, its latest message and the unread count, as
 * ChatDao getChatList/getChatListPage select them.
 */
public class ChatListInfo {

    @ColumnInfo(name = "uid")
    private long mUid;
    @ColumnInfo(name = "name")
    private String mName;
    @ColumnInfo(name = "avatar")
    private String mAvatar;
    /**
     * Taken from the message columns, since chat_user declares no anchor_name column.
     */
    @ColumnInfo(name = "anchor_name")
    private String mAnchorName;
    /**
     * The raw string as stored; Gender's constant names match the spellings it is compared with.
     */
    @ColumnInfo(name = "gender")
    private String mGender;
    /**
     * A single database column, which StringListConverter turns into a list when the row is read,
     * in the same way chat_user stores it.
     */
    @TypeConverters(StringListConverter.class)
    @ColumnInfo(name = "labels")
    private List<String> mLabels;
    /**
     * The payload type of the message behind this row, converted from its stored column by
     * PayloadTypeConverter.
     */
    @TypeConverters(PayloadTypeConverter.class)
    @ColumnInfo(name = "payload_type")
    private PayloadType mPayloadType;
    @ColumnInfo(name = "text_in_list")
    private String mTextInList;
    @ColumnInfo(name = "time")
    private long mTime;
    /**
     * Neither chat_msg nor chat_user declares an unread_count column, so this value comes from the
     * query itself and is not stored on any entity.
     */
    @ColumnInfo(name = "unread_count")
    private long mUnreadCount;

    public String getAnchorName() {
        return mAnchorName;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getGender() {
        return mGender;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public String getName() {
        return mName;
    }

    public PayloadType getPayloadType() {
        return mPayloadType;
    }

    public String getTextInList() {
        return mTextInList;
    }

    public long getTime() {
        return mTime;
    }

    public long getUid() {
        return mUid;
    }

    public long getUnreadCount() {
        return mUnreadCount;
    }

    public void setAnchorName(String anchorName) {
        this.mAnchorName = anchorName;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }

    public void setLabels(List<String> labels) {
        this.mLabels = labels;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setPayloadType(PayloadType payloadType) {
        this.mPayloadType = payloadType;
    }

    public void setTextInList(String textInList) {
        this.mTextInList = textInList;
    }

    public void setTime(long time) {
        this.mTime = time;
    }

    public void setUid(long uid) {
        this.mUid = uid;
    }

    public void setUnreadCount(long unreadCount) {
        this.mUnreadCount = unreadCount;
    }
}
