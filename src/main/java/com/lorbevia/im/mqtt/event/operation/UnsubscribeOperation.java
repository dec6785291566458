/*
 * Unsubscribe outcome event named "op_unsub_topic" holding the array of topics the request covered
 * and its result.
 */
package com.lorbevia.im.mqtt.event.operation;

import com.lorbevia.im.mqtt.model.Topic;

public class UnsubscribeOperation extends TopicOperation {

    private final Topic[] topics;

    public UnsubscribeOperation(Topic[] topics, Result status) {
        super("op_unsub_topic", status);
        this.topics = topics;
    }
}
