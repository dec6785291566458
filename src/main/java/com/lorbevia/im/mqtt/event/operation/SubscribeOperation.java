/*
 * Subscribe outcome event named "op_sub_topic" holding the array of topics the request covered and
 * its result.
 */
package com.lorbevia.im.mqtt.event.operation;

import com.lorbevia.im.mqtt.model.Topic;

public class SubscribeOperation extends TopicOperation {

    private final Topic[] topics;

    public SubscribeOperation(Topic[] topics, Result status) {
        super("op_sub_topic", status);
        this.topics = topics;
    }
}
