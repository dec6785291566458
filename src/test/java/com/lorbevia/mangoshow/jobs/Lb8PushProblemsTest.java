/*
 * Runs three failure paths against one running live, in order. First the app goes to the
 * background, then the network drops beyond the pusher's retries, then the server closes the live
 * over IM. Each stage relies on the previous one ending cleanly. The resume must clear the
 * notification before the network stage, and the reconnect must succeed before the close message
 * arrives. Robolectric shadows of the notification, activity and connectivity services are used to
 * observe and drive these events.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.ActivityManager;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.LivePushState;
import com.lorbevia.mangoshow.data.model.manager.LivePushStateLiveData;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;
import com.lorbevia.mangoshow.ui.live.fragment.livefinish.HostLiveFinishFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lb8PushProblemsTest {
    /** LB8: Home with the app in the background posts "Budi is live" (resume cancels it); a network loss the pusher can't recover from asks to reconnect; the server closing the live (IM LIVE_STREAMING_COMPLETE) shows its summary. */
    @Test
    public void backgroundNetworkLossAndServerClose() throws Exception {
        Harness.boot();
        LivePushActivity push = LiveSteps.goLive();
        // This uid is the owner in the close message published below.
        long budi = LiveSteps.uid("62", "81100004");

        ShadowNotificationManager notes = shadowOf(push.getSystemService(NotificationManager.class));
        // An empty task list makes the app look backgrounded to any code that checks running
        // tasks.
        shadowOf(push.getSystemService(ActivityManager.class)).setTasks(Collections.emptyList());
        // performUserLeaving is called by reflection to mimic the Home key's user-leave callback
        // before onPause.
        ReflectionHelpers.callInstanceMethod(android.app.Activity.class, push, "performUserLeaving");
        new Instrumentation().callActivityOnPause(push);
        // Exactly one notification is posted on leaving, and resume must cancel it.
        assertEquals(1, notes.size());
        assertEquals("Budi is live", notes.getAllNotifications().get(0).extras.getString(android.app.Notification.EXTRA_TITLE));
        new Instrumentation().callActivityOnResume(push);
        assertEquals(0, notes.size());

        ShadowConnectivityManager net = shadowOf(push.getSystemService(ConnectivityManager.class));
        // The current network info is kept so it can be restored before the retry.
        NetworkInfo online = push.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        net.setActiveNetworkInfo(null);
        // The callback list is copied first, so a callback that registers or unregisters during
        // onLost cannot disturb the loop.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(net.getNetworkCallbacks())) {
            callback.onLost(ShadowNetwork.newInstance(1));
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11)); // 10 retries, 1 s apart
        View dialog = LiveSteps.root(LiveSteps.fragment("confirmDialog"));
        assertEquals("Reconnecting failed. Try again?", LiveSteps.text(dialog, R.id.customer_title_tv));
        // The network comes back before ok_tv, so the retry the button starts can succeed.
        net.setActiveNetworkInfo(online);
        LiveSteps.click(dialog, R.id.ok_tv);
        assertEquals(LivePushState.RECONNECT_SUCCEED, LivePushStateLiveData.getInstance().getValue());
        // The activity must survive the reconnect; only the server close below ends the live.
        assertFalse(push.isFinishing());

        // The IM payload's audienceCount and diamondCount are what the summary shows as
        // audience_tv and profit_tv.
        WatchSteps.publishLive(budi, 0, "LIVE_STREAMING_COMPLETE", "{\"user\":{\"uid\":" + budi + ",\"name\":\"Budi\"},\"audienceCount\":7,\"diamondCount\":120}");
        androidx.fragment.app.Fragment finish = push.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)
                .getChildFragmentManager().findFragmentById(R.id.fl_special);
        assertTrue(finish instanceof HostLiveFinishFragment);
        assertEquals("7", LiveSteps.text(finish.getView(), R.id.audience_tv));
        assertEquals("120", LiveSteps.text(finish.getView(), R.id.profit_tv));
        // The server close releases the pusher just as the host's own close does.
        assertNull(LiveSteps.field(push, "streamPusher"));
    }
}
