/*
 * Base for issuing MQTT publish, subscribe and unsubscribe requests through MqttManager and
 * turning each request's completion into a success or failure callback that subclasses such as
 * ResultDispatcher implement. Each method asks the manager for a token: an absent token fails at
 * once on the calling thread with a null cause, and a present one goes to a task that waits for it
 * on a shared pool. OperationTask does the waiting and dispatch, while its subclasses only pick
 * which pair of callbacks to call and what to pass.
 */
package com.lorbevia.im.mqtt.manager;

import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.lorbevia.im.mqtt.bus.Logger;
import com.lorbevia.im.core.ClientConfig;
import com.lorbevia.im.mqtt.model.OutboundMessage;
import com.lorbevia.im.mqtt.model.Topic;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Common logical MQTT operations wrapper.
 */
abstract class MqttOperations {

    private static final String TAG = "com.lorbevia.im.mqtt.manager.g";
    protected final MqttManager manager;
    /**
     * Static, so all instances share these four threads; each task blocks while waiting on its
     * token, so a fifth pending operation queues until a thread frees up.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * Supplies the wait timeout, read again for each operation.
     */
    private final ClientConfig options;

    MqttOperations(MqttManager manager, ClientConfig options) {
        if (manager == null) {
            throw new IllegalArgumentException("MQTT manager cannot be null");
        }

        this.manager = manager;
        this.options = options;
    }

    public void unsubscribeAll() {
        Topic[] topics = manager.getSubscriptions();

        // With no active subscriptions nothing is sent and no result event follows, only a
        // warning.
        if (topics == null || topics.length == 0) {
            Logger.warn(TAG, "No any active subscriptions, aborting");
            return;
        }

        Optional<IMqttToken> tokenOpt = this.manager.unsubscribe(topics);

        // An absent token is reported as a failure right away on the calling thread with a null
        // cause; the other methods follow the same pattern.
        if (!tokenOpt.isPresent()) {
            onUnsubscribeFailed(topics, null);
        } else {
            executor.submit(new UnsubscribeTask(this, tokenOpt.get(), options.getTimeout(), topics));
        }
    }

    public void publish(OutboundMessage message) {
        Optional<IMqttToken> tokenOpt = this.manager.publish(message);

        if (!tokenOpt.isPresent()) {
            onPublishFailed(message, null);
        } else {
            executor.submit(new PublishTask(this, tokenOpt.get(), options.getTimeout(), message));
        }
    }

    public void subscribe(Topic[] topics) {
        Optional<IMqttToken> tokenOpt = this.manager.subscribe(topics);

        if (!tokenOpt.isPresent()) {
            onSubscribeFailed(topics, null);
        } else {
            executor.submit(new SubscribeTask(this, tokenOpt.get(), options.getTimeout(), topics));
        }
    }

    public void unsubscribe(Topic[] topics) {
        Optional<IMqttToken> tokenOpt = manager.unsubscribe(topics);

        if (!tokenOpt.isPresent()) {
            onUnsubscribeFailed(topics, null);
        } else {
            executor.submit(new UnsubscribeTask(this, tokenOpt.get(), options.getTimeout(), topics));
        }
    }

    abstract void onPublishSucceeded(OutboundMessage message);

    abstract void onPublishFailed(OutboundMessage message, @Nullable Throwable cause);

    abstract void onSubscribeSucceeded(Topic[] topics);

    abstract void onSubscribeFailed(Topic[] topics, @Nullable Throwable cause);

    abstract void onUnsubscribeSucceeded(Topic[] topics);

    abstract void onUnsubscribeFailed(Topic[] topics, @Nullable Throwable cause);

    static class PublishTask extends OperationTask {

        final OutboundMessage message;

        PublishTask(MqttOperations owner, IMqttToken token, long timeout, OutboundMessage message) {
            super(owner, token, timeout);
            this.message = message;
        }

        @Override
        void onSuccess() {
            owner.onPublishSucceeded(message);
        }

        @Override
        void onFailure(Throwable cause) {
            owner.onPublishFailed(message, cause);
        }
    }

    /**
     * Reuses SubscribeTask's topics field but overrides both callbacks, so an unsubscribe never
     * reaches the subscribe callbacks.
     */
    static class UnsubscribeTask extends SubscribeTask {

        UnsubscribeTask(MqttOperations owner, IMqttToken token, long timeout, Topic[] topics) {
            super(owner, token, timeout, topics);
        }

        @Override
        void onSuccess() {
            owner.onUnsubscribeSucceeded(topics);
        }

        @Override
        void onFailure(Throwable cause) {
            owner.onUnsubscribeFailed(topics, cause);
        }
    }

    static class SubscribeTask extends OperationTask {

        final Topic[] topics;

        SubscribeTask(MqttOperations owner, IMqttToken token, long timeout, Topic[] topics) {
            super(owner, token, timeout);
            this.topics = topics;
        }

        @Override
        void onSuccess() {
            owner.onSubscribeSucceeded(topics);
        }

        @Override
        void onFailure(Throwable cause) {
            owner.onSubscribeFailed(topics, cause);
        }
    }

    abstract static class OperationTask implements Runnable {

        MqttOperations owner;
        private final IMqttToken token;
        private final long timeout;

        OperationTask(MqttOperations owner, IMqttToken token, long timeout) {
            this.owner = owner;
            this.token = token;
            this.timeout = timeout;
        }

        @Override
        public void run() {
            try {
                token.waitForCompletion(timeout);

                // Success needs the token complete with no exception; a token still incomplete
                // after the wait reports failure with whatever getException returns, which may be
                // null.
                if (token.isComplete() && token.getException() == null) {
                    onSuccess();
                } else {
                    onFailure(token.getException());
                }
            } catch (Exception ex) {
                // Any exception, whether from the wait or thrown by onSuccess itself, lands here,
                // so a success callback that throws is followed by a failure callback for the same
                // operation.
                onFailure(ex);
            }
        }

        abstract void onSuccess();

        abstract void onFailure(Throwable cause);
    }
}
