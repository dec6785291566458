/*
 * A Robolectric scenario that feeds AppFirebaseMessagingService the same notification push twice.
 * The first time, the ActivityManager shadow reports MainActivity as the top task; the second time
 * it reports no tasks. In front, the service must post nothing. In the background it must post one
 * notification titled "Hi", and that notification's content intent must open MainActivity with its
 * pager on page 2.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.service.firebase.AppFirebaseMessagingService;
import com.lorbevia.mangoshow.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pm9PushToChatTabTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** PM9: a push with a notification shows nothing while the app is in front; in the background it posts one whose intent opens the message tab. */
    @Test
    public void pushInBackgroundOpensChatTab() throws Exception {
        // The test signs in first, because the notification's intent opens the main screen for a
        // logged-in user.
        Harness.loginWithPassword("62", "81100004", "mango123");
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Bundle push = new Bundle();
        // RemoteMessage reads the gcm.notification.* keys as the notification title and body.
        push.putString("gcm.notification.title", "Hi");
        push.putString("gcm.notification.body", "Ayu sent you a message");
        // Robolectric builds and creates the service, and the test then calls onMessageReceived on
        // it directly.
        AppFirebaseMessagingService service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();

        // A running task whose top activity is MainActivity counts as the app being in front.
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(front));
        service.onMessageReceived(new RemoteMessage(push));
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        // With an empty task list the app counts as in the background, so the same push is now
        // expected to post a notification.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.emptyList());
        service.onMessageReceived(new RemoteMessage(push));
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Hi", shadowOf(shown.get(0)).getContentTitle().toString());

        // The test takes the Intent saved inside the notification's PendingIntent and starts it as
        // if the notification had been tapped.
        Harness.open(shadowOf(shown.get(0).contentIntent).getSavedIntent());
        assertTrue(Harness.top instanceof MainActivity);
        // Page 2 of the main pager is the message tab.
        assertEquals(2, ((ViewPager) Harness.view(R.id.pager_vpr)).getCurrentItem());
    }
}
