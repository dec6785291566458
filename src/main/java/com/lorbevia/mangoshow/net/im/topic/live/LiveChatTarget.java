package com.lorbevia.mangoshow.net.im.topic.live;

import com.lorbevia.mangoshow.im.topic.TopicKey;

/**
 * Where a user publishes chat into the live of an anchor, as SendTopicKey does for private chat:
 * uid 7, anchorUid 5 give "mango/live/5/send/7".
 */
public class LiveChatTarget extends TopicKey {

    private final long uid;
    private final long anchorUid;

    public LiveChatTarget(long uid, long anchorUid) {
        this.uid = uid;
        this.anchorUid = anchorUid;
    }

    @Override
    protected String getCategory() {
        return "live";
    }

    @Override
    protected String getType() {
        return anchorUid + "/send/" + uid;
    }
}
