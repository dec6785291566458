/*
 * Manages Firebase Cloud Messaging topic subscriptions: one shared broadcast topic and a per-user
 * unicast topic named from the current user's uid. Each request is asynchronous, and its outcome
 * is only logged through a TopicListener, so callers get no success or failure result. The
 * user-topic methods do nothing unless UserManager holds a user, so they must run while that user
 * is present.
 */
package com.lorbevia.mangoshow.service.firebase;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorbevia.im.mqtt.bus.Logger;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.manager.UserManager;

public final class TopicSubscriber {
    private static final String TAG = "com.lorbevia.mangoshow.service.firebase.a";

    public static void subscribeBroadcast() {
        String topic = "broadcast";
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(new TopicListener("subscribe", topic));
    }

    public static void subscribeUserTopic() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            Logger.debug(TAG, "Unable to find user from user manager");
            return;
        }

        // Example: uid 42 gives topic unicast-42; unsubscribing builds the same name, so it must
        // see the same user that subscribing saw.
        String topic = "unicast-" + user.getUid();
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(new TopicListener("subscribe", topic));
    }

    public static void unsubscribeUserTopic() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            Logger.debug(TAG, "Unable to find user from user manager");
            return;
        }

        String topic = "unicast-" + user.getUid();
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(new TopicListener("unsubscribe", topic));
    }

    /**
     * Holds the action word and topic only to build the log line once the task completes.
     */
    private static final class TopicListener implements OnCompleteListener<Void> {
        String action;
        String topic;

        TopicListener(String action, String topic) {
            this.action = action;
            this.topic = topic;
        }

        @Override
        public void onComplete(@NonNull Task<Void> task) {
            if (task.isSuccessful()) {
                Logger.debug(TAG, String.format("%s topic:%s successfully", action, topic));
            } else {
                Logger.debug(TAG, String.format("%s topic:%s failed", action, topic));
            }
        }
    }
}
