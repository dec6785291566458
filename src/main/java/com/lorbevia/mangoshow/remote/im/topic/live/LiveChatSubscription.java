package com.lorbevia.mangoshow.remote.im.topic.live;

import com.lorbevia.mangoshow.im.topic.TopicKey;

/**
 * Messages for everyone in the live of an anchor: anchorUid 5 gives "mango/live/5/recv".
 */
public class LiveChatSubscription extends TopicKey {

    private final long anchorUid;

    public LiveChatSubscription(long anchorUid) {
        this.anchorUid = anchorUid;
    }

    @Override
    protected String getCategory() {
        return "live";
    }

    @Override
    protected String getType() {
        return anchorUid + "/recv";
    }
}
