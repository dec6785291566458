/*
 * Publish outcome event named "op_publish" that holds one string, which EventPublisher fills from
 * the outbound message's token, beside the result.
 */
package com.lorbevia.im.mqtt.event.operation;

public class PublishOperation extends TopicOperation {

    private final String topic;

    public PublishOperation(String topic, Result status) {
        super("op_publish", status);
        this.topic = topic;
    }

    public String getTopic() {
        return this.topic;
    }
}
