/*
 * Turns Firebase Cloud Messaging notification payloads into a local notification while the app is
 * in the background; tapping it opens MainActivity through its "chat" notify intent.
 */
package com.lorbevia.mangoshow.service.firebase;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorbevia.mangoshow.data.model.manager.ActivityManager;
import com.lorbevia.mangoshow.notification.NotificationHelper;
import com.lorbevia.mangoshow.ui.MainActivity;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // In the foreground the message is dropped and no notification is shown.
        if (ActivityManager.getInstance().appForeground()) {
            return;
        }

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Data-only messages carry no notification part and are ignored.
        if (notification == null) {
            return;
        }

        Context context = getApplicationContext();
        String title = notification.getTitle();
        String content = notification.getBody();
        Intent intent = MainActivity.createNotifyIntent(context, "chat");
        NotificationHelper.NotificationParams param
                = new NotificationHelper.NotificationParams(context);
        param.setTitle(title);
        param.setContent(content);
        param.setIntent(intent);
        NotificationHelper.show(param);
    }
}
