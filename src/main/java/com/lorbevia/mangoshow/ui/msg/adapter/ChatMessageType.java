package com.lorbevia.mangoshow.ui.msg.adapter;

/**
 * Chat row kinds. Text, gift and image each split into self and others.
 */
public enum ChatMessageType {

    OFFICIAL,                   // 系统消息

    OFFICIAL_BROADCAST,         // 系统消息广播

    TEXT_SELF,                  // 用户文字自己发的

    TEXT_OTHERS,                // 用户文字别人发的

    GIFT_SELF,                  // 礼物自己发的

    GIFT_OTHERS,                // 礼物别人发的

    IMG_SELF,                   // 图片自己发的

    IMG_OTHERS                  // 图片别人发的

}
