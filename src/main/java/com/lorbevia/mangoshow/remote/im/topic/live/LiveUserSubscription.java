package com.lorbevia.mangoshow.remote.im.topic.live;

import com.lorbevia.mangoshow.im.topic.TopicKey;

/**
 * Messages for one user inside the live of an anchor: uid 7, anchorUid 5 give
 * "mango/live/5/recv/7".
 */
public class LiveUserSubscription extends TopicKey {

    private final long uid;
    private final long anchorUid;

    public LiveUserSubscription(long uid, long anchorUid) {
        this.uid = uid;
        this.anchorUid = anchorUid;
    }

    @Override
    protected String getCategory() {
        return "live";
    }

    @Override
    protected String getType() {
        return anchorUid + "/recv/" + uid;
    }
}
