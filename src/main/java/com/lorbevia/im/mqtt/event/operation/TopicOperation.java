/*
 * Common parent of the publish, subscribe and unsubscribe outcomes; its package-private
 * constructor keeps subclasses inside this package.
 */
package com.lorbevia.im.mqtt.event.operation;

import com.lorbevia.im.mqtt.event.OperationEvent;

public abstract class TopicOperation extends OperationEvent {

    TopicOperation(String eventName, Result status) {
        super(eventName, status);
    }
}
