/*
 * Chat-category key for one kick id, for example mango/chat/kick/7 when kickId is 7.
 */
package com.lorbevia.mangoshow.im.topic.event;

public class KickTopicKey extends ChatTopicKey {

    private long kickId;

    public KickTopicKey(long kickId) {
        this.kickId = kickId;
    }

    @Override
    protected String getType() {
        return "kick/" + kickId;
    }

}
