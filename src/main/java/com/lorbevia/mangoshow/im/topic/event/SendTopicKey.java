/*
 * Chat-category key with the user id ahead of send, for example mango/chat/5/send/9 for userId 5
 * and msgId 9.
 */
package com.lorbevia.mangoshow.im.topic.event;

public class SendTopicKey extends ChatTopicKey {
    private long msgId;
    private long userId;

    public SendTopicKey(long msgId, long userId) {
        this.msgId = msgId;
        this.userId = userId;
    }

    @Override
    protected String getType() {
        return userId + "/" + "send" + "/" + msgId;
    }
}
