/*
 * Posts Android notifications built from a chained parameter object and cancels them by id. show
 * wraps the intent in a PendingIntent, builds the notification, creates a channel on API 26 and
 * above, and records the id in a static list that cancel checks before acting.
 */
package com.lorbevia.mangoshow.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import com.lorbevia.mangoshow.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationHelper {

    /**
     * Chainable holder for one notification, where every setter returns the same object; id stays
     * 0 unless setId is called.
     */
    public static class NotificationParams {

        private Context context;
        private int id;
        private String title;
        private String content;
        private Intent intent;

        public NotificationParams(Context context) {
            this.context = context;
        }

        public NotificationParams setContent(String content) {
            this.content = content;
            return this;
        }

        public NotificationParams setTitle(String title) {
            this.title = title;
            return this;
        }

        public NotificationParams setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public NotificationParams setId(int id) {
            this.id = id;
            return this;
        }

    }

    /**
     * Shared by all callers in the process; show adds on every call, so an id shown twice is
     * listed twice and each cancel removes one entry.
     */
    private static List<Integer> notificationIds = new ArrayList<>();

    public static void show(NotificationParams params) {
        final Context context = params.context;
        final int id = params.id;
        notificationIds.add(id);
        // The notification id doubles as the request code, so each id keeps its own PendingIntent,
        // and FLAG_UPDATE_CURRENT refreshes that intent's extras when the same id is shown again.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                id,
                params.intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(params.title)
                .setContentText(params.content)
                .setAutoCancel(true)            // 点击通知后，通知自动消失
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_notify_logo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_foreground))
                .setVibrate(new long[]{0, 500, 1000, 1500})
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // The channel id is the package name; creating an already existing channel on each show
        // leaves its importance as it was.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId(context.getPackageName());
            NotificationChannel channel = new NotificationChannel(
                    context.getPackageName(),
                    "chat",
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        manager.notify(id, builder.build());
    }

    /**
     * Taking an Integer makes remove match by value rather than by index; ids never recorded by
     * show are ignored and nothing is cancelled.
     */
    public static void cancel(Context context, Integer id) {
        if (notificationIds.contains(id)) {
            notificationIds.remove(id);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(id);
        }
    }

}
