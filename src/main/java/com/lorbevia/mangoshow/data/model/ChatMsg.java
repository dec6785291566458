package com.lorbevia.mangoshow.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.lorbevia.mangoshow.data.db.converter.PayloadTypeConverter;
import com.lorbevia.mangoshow.data.im.payload.PayloadType;

/**
 * One private message in table chat_msg. uid is the peer (chat_user.id), ownerUid the logged-in
 * user the row belongs to. The key column is msg_id, not id, so that ChatDao's
 * "select * from chat_user u, chat_msg m" joins yield one unambiguous id per side.
 */
@Entity(tableName = "chat_msg")
public class ChatMsg {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "msg_id")
    private long mId;
    @ColumnInfo(name = "uid")
    private long mUid;
    @ColumnInfo(name = "owner_uid")
    private long mOwnerUid;
    @TypeConverters(PayloadTypeConverter.class)
    @ColumnInfo(name = "payload_type")
    private PayloadType mPayloadType;
    /**
     * The message body: text, image URL or gift icon URL depending on the payload type.
     */
    @ColumnInfo(name = "text")
    private String mText;
    /**
     * What the conversation list shows for this message.
     */
    @ColumnInfo(name = "text_in_list")
    private String mTextInList;
    @ColumnInfo(name = "img_url")
    private String mImgUrl;
    @ColumnInfo(name = "mango_url")
    private String mMangoUrl;
    @ColumnInfo(name = "anchor_name")
    private String mAnchorName;
    @ColumnInfo(name = "anchor_avatar")
    private String mAnchorAvatar;
    @ColumnInfo(name = "time")
    private long mTime;
    @ColumnInfo(name = "read")
    private boolean mRead;
    @ColumnInfo(name = "me")
    private boolean mMe;
    /**
     * A State ordinal.
     */
    @ColumnInfo(name = "state")
    private int mState;

    public String getAnchorAvatar() {
        return mAnchorAvatar;
    }

    public String getAnchorName() {
        return mAnchorName;
    }

    public long getId() {
        return mId;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public long getOwnerUid() {
        return mOwnerUid;
    }

    public PayloadType getPayloadType() {
        return mPayloadType;
    }

    public int getState() {
        return mState;
    }

    public String getText() {
        return mText;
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

    public boolean isMe() {
        return mMe;
    }

    public boolean isRead() {
        return mRead;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.mAnchorAvatar = anchorAvatar;
    }

    public void setAnchorName(String anchorName) {
        this.mAnchorName = anchorName;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
    }

    public void setMangoUrl(String mangoUrl) {
        this.mMangoUrl = mangoUrl;
    }

    public void setMe(boolean me) {
        this.mMe = me;
    }

    public void setOwnerUid(long ownerUid) {
        this.mOwnerUid = ownerUid;
    }

    public void setPayloadType(PayloadType payloadType) {
        this.mPayloadType = payloadType;
    }

    public void setRead(boolean read) {
        this.mRead = read;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public void setText(String text) {
        this.mText = text;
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

    /**
     * Send state of an own message, stored as its ordinal: keep the order.
     */
    public enum State {
        UPLOADING, SUCCEED, FAILED
    }
}
