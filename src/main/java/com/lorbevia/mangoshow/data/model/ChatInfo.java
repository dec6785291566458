/*
 * Room projection for a joined message row: Room matches query result columns to fields by their
 * @ColumnInfo names and fills them through the setters. The chat adapter reads the getters, and
 * getChatViewType turns the payload type plus the own-message flag into one of the ChatMessageType
 * row layouts. No row with this shape is ever written back; only ChatMsg is an entity.
 */
package com.lorbevia.mangoshow.data.model;

import androidx.room.ColumnInfo;
import androidx.room.TypeConverters;

import com.lorbevia.mangoshow.data.db.converter.PayloadTypeConverter;
import com.lorbevia.mangoshow.data.im.payload.PayloadType;
import com.lorbevia.mangoshow.ui.msg.adapter.ChatMessageType;

/**
 * A message as a chat screen shows it: a chat_msg row joined with its chat_user (ChatDao
 * getChatMessages). id is the message's msg_id; name and avatar are the sender's.
 */
public class ChatInfo {

    /**
     * Holds the msg_id column, so the peer's id stays separate in mUid and the join has no
     * ambiguous id.
     */
    @ColumnInfo(name = "msg_id")
    private long mId;
    @ColumnInfo(name = "uid")
    private long mUid;
    @ColumnInfo(name = "name")
    private String mName;
    @ColumnInfo(name = "avatar")
    private String mAvatar;
    /**
     * The stored column is not an enum; PayloadTypeConverter turns it into PayloadType when Room
     * reads the row.
     */
    @TypeConverters(PayloadTypeConverter.class)
    @ColumnInfo(name = "payload_type")
    private PayloadType mPayloadType;
    @ColumnInfo(name = "text")
    private String mText;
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
    /**
     * True when the logged-in user sent the message; it selects the _SELF layouts and otherwise
     * the _OTHERS ones.
     */
    @ColumnInfo(name = "me")
    private boolean mMe;
    /**
     * A ChatMsg.State ordinal.
     */
    @ColumnInfo(name = "state")
    private int mState;

    public String getAnchorAvatar() {
        return mAnchorAvatar;
    }

    public String getAnchorName() {
        return mAnchorName;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public long getId() {
        return mId;
    }

    /**
     * The chat row layout for this message: by payload type, own or the peer's. Types without a
     * layout of their own (audio, video, …) show as text.
     */
    public ChatMessageType getChatViewType() {
        // A switch on a null enum throws NullPointerException, so a missing or unconverted payload
        // type is caught first and shown as plain text.
        if (mPayloadType == null) {
            return mMe ? ChatMessageType.TEXT_SELF : ChatMessageType.TEXT_OTHERS;
        }
        switch (mPayloadType) {
            // The two official types return the same layout whatever mMe is, since they have no
            // self and peer variants.
            case OFFICIAL:
                return ChatMessageType.OFFICIAL;
            case OFFICIAL_BROADCASTING:
                return ChatMessageType.OFFICIAL_BROADCAST;
            // For example, a received gift (USER_GIFT, mMe false) gives GIFT_OTHERS, and an own
            // image (USER_IMG, mMe true) gives IMG_SELF.
            case USER_GIFT:
                return mMe ? ChatMessageType.GIFT_SELF : ChatMessageType.GIFT_OTHERS;
            case USER_IMG:
                return mMe ? ChatMessageType.IMG_SELF : ChatMessageType.IMG_OTHERS;
            // Every other payload type falls here and picks a text layout by sender.
            default:
                return mMe ? ChatMessageType.TEXT_SELF : ChatMessageType.TEXT_OTHERS;
        }
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public String getName() {
        return mName;
    }

    public PayloadType getPayloadType() {
        return mPayloadType;
    }

    /**
     * Returns the raw ordinal; ChatMsg.State.values()[state] turns it back into a state, which
     * only works while the enum order stays unchanged.
     */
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

    public void setAnchorAvatar(String anchorAvatar) {
        this.mAnchorAvatar = anchorAvatar;
    }

    public void setAnchorName(String anchorName) {
        this.mAnchorName = anchorName;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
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

    public void setName(String name) {
        this.mName = name;
    }

    public void setPayloadType(PayloadType payloadType) {
        this.mPayloadType = payloadType;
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
}
