/*
 * Topic key without a category, so with the default prefix its name is mango/bcast.
 */
package com.lorbevia.mangoshow.im.topic;

public class BroadcastTopicKey extends TopicKey {

    @Override
    protected String getCategory() {
        return null;
    }

    @Override
    protected String getType() {
        return "bcast";
    }

}
