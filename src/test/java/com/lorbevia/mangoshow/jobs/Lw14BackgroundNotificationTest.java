/*
 * Robolectric job test for the notification posted when a viewer leaves a live. It fakes the
 * running-task list through the ActivityManager shadow, so the app can tell whether the live is
 * still on top. It drives the user-leaving, pause and resume callbacks by hand and reads
 * notifications through the NotificationManager shadow. The order follows a Home press:
 * performUserLeaving runs before onPause, and resume must clear what was posted.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.ActivityManager;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.live.activity.LivePlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lw14BackgroundNotificationTest {
    /** LW14: leaving Maya's live with the Home key while the app goes to the background posts "Maya is live" (channel "chat"); no notification while the live stays on top; coming back cancels it. */
    @Test
    public void homeKeyNotifiesThenResumeCancels() throws Exception {
        Harness.boot();
        LivePlayActivity play = (LivePlayActivity) WatchSteps.enterLive(MangoServer.uidOf("60", "81100003"));
        ShadowNotificationManager notes = shadowOf(play.getSystemService(NotificationManager.class));

        // First case: the task list reports LivePlayActivity as the top activity, so leaving must
        // post nothing.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(play, LivePlayActivity.class);
        shadowOf(play.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(top));
        // performUserLeaving is the Activity method Android calls for a user-initiated leave such
        // as Home; it is not public, so it is reached by reflection.
        ReflectionHelpers.callInstanceMethod(android.app.Activity.class, play, "performUserLeaving");
        assertEquals(0, notes.size());

        // An empty task list means no activity of the app is on top, so this time the leave counts
        // as going to the background.
        shadowOf(play.getSystemService(ActivityManager.class)).setTasks(Collections.emptyList());
        ReflectionHelpers.callInstanceMethod(android.app.Activity.class, play, "performUserLeaving");
        new Instrumentation().callActivityOnPause(play);
        assertEquals(1, notes.size());
        Notification n = notes.getAllNotifications().get(0);
        assertTrue(n.extras.getString(Notification.EXTRA_TITLE).contains("Maya"));
        // The channel is looked up by id through the real NotificationManager, so this checks that
        // a channel named chat was created, not just that the notification carries an id.
        assertEquals("chat", play.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()).getName().toString());

        new Instrumentation().callActivityOnResume(play);
        assertEquals(0, notes.size());
    }
}
