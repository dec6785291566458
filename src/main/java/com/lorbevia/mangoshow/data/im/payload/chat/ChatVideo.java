package com.lorbevia.mangoshow.data.im.payload.chat;

/**
 * Payload of USER_VIDEO. Video messages are received but not shown: the chat list keeps only
 * their type, so no field is read.
 */
public class ChatVideo {

}
