package com.lorbevia.mangoshow.data.im.payload;

/**
 * The "payloadType" of an IM message. Names must equal the incoming strings exactly, because
 * MessageParser looks them up with valueOf and chat rows store them by name
 * (PayloadTypeConverter). MessageParser picks the payload class for each incoming type.
 */
public enum PayloadType {
    // live room, public screen and notices
    LIVE_WARN,
    LIVE_SYS_TEXT,
    LIVE_FOLLOW_TIPS,
    LIVE_HUODONG_WORLD,
    LIVE_USER_GIFT,
    LIVE_USER_GIFT_LUCK,
    LIVE_USER_ACTION,
    LIVE_USER_CAR,
    LIVE_USER_OTHER,
    LIVE_USER_CHAT,
    LIVE_DIAMOND_CHANGE,
    LIVE_AUDIENCE_CHANGE,
    LIVE_KICK,
    LIVE_FORBID,
    LIVE_ADMIN,
    LIVE_STREAMING_COMPLETE,
    // PK between hosts
    LIVE_PK_INVITED,
    LIVE_PK_INVITE_CANCEL,
    LIVE_PK_INVITE_ACCEPT,
    LIVE_PK_INVITE_REJECT,
    LIVE_PK_RUSH,
    LIVE_PK_END,
    LIVE_PK_BEGIN,
    LIVE_PK_BOARD,
    LIVE_PK_WIN,
    // guest live (co-host)
    LIVE_RTC_COUNT,
    LIVE_RTC_BOARD,
    LIVE_RTC_HELO,
    LIVE_RTC_HANGUP,
    LIVE_RTC_ACCEPT,
    LIVE_RTC_REJECT,
    // local tips that LiveFragment adds to the public screen; never sent by the server
    LIVE_SEND_TEXT_TIPS,
    LIVE_SEND_GIFT_TIPS,
    LIVE_OPEN_VIP_TIPS,
    // private chat and official messages
    USER_TEXT,
    USER_IMG,
    USER_AUDIO,
    USER_VIDEO,
    USER_GIFT,
    USER_LEVEL_UP,
    OFFICIAL,
    OFFICIAL_BROADCASTING,
}
