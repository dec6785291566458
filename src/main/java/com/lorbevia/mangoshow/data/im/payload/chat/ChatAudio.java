package com.lorbevia.mangoshow.data.im.payload.chat;

/**
 * Payload of USER_AUDIO. Voice messages are received but not shown: the chat list keeps only
 * their type, so no field is read.
 */
public class ChatAudio {

}
