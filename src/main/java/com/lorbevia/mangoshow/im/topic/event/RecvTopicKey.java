/*
 * Chat-category key for one recv id, for example mango/chat/recv/3 when recvId is 3.
 */
package com.lorbevia.mangoshow.im.topic.event;

public class RecvTopicKey extends ChatTopicKey {
    private long recvId;

    public RecvTopicKey(long recvId) {
        this.recvId = recvId;
    }

    @Override
    protected String getType() {
        return "recv/" + recvId;
    }
}
