package com.lorbevia.mangoshow.data.im.payload;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mangoshow.data.model.ChatUser;

/**
 * The "data" object of an IM envelope, e.g. {"payloadType":"USER_LEVEL_UP","msgId":7,
 * "time":1600000000000,"user":{…},"anchorUid":0,"payload":{"level":12}}. T is the payload class
 * MessageParser chose from payloadType; local tips carry only a payloadType.
 */
public class PayloadWrapper<T> {

    @SerializedName("payloadType")
    private PayloadType mPayloadType;

    /**
     * Acknowledged by publishing it as text to the ack topic.
     */
    @SerializedName("msgId")
    private long mMsgId;

    @SerializedName("time")
    private long mTime;

    /**
     * The sender of a chat message.
     */
    @SerializedName("user")
    private ChatUser mUser;

    /**
     * The host whose live a LIVE_* message belongs to; screens drop messages of other lives.
     */
    @SerializedName("anchorUid")
    private long mAnchorUid;

    @SerializedName("payload")
    private T mPayload;

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public long getMsgId() {
        return mMsgId;
    }

    public T getPayload() {
        return mPayload;
    }

    public PayloadType getPayloadType() {
        return mPayloadType;
    }

    public long getTime() {
        return mTime;
    }

    public ChatUser getUser() {
        return mUser;
    }

    public void setPayloadType(PayloadType payloadType) {
        mPayloadType = payloadType;
    }
}
