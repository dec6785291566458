/*
 * Chat-category key for one ack id, for example mango/chat/ack/42 when ackId is 42.
 */
package com.lorbevia.mangoshow.im.topic.event;

public class AckTopicKey extends ChatTopicKey {

    private long ackId;

    public AckTopicKey(long ackId) {
        this.ackId = ackId;
    }

    @Override
    protected String getType() {
        return "ack/" + ackId;
    }

}
