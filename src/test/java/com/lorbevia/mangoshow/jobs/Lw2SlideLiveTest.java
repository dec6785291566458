/*
 * Robolectric job test for moving to the next live with a vertical swipe. It enters the first live
 * of the hot feed and checks that a first swipe is held back while the slide guide shows. After
 * the guide is tapped away, it swipes again. Robolectric only records started activities, so the
 * test checks the singleTop launch mode itself and replays the started intent into the same
 * activity through onNewIntent.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.live.activity.LivePlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lw2SlideLiveTest {
    /** LW2: in Ayu's live (first of the hot feed) the slide guide shows first; once read, a swipe up moves the same player to the next live, Nina's (/live/entry, her live topic). */
    @Test
    public void swipeUpOpensNextLive() throws Exception {
        Harness.boot();
        long ayu = MangoServer.uidOf("62", "81100001"), nina = MangoServer.uidOf("66", "81100002");
        LivePlayActivity play = (LivePlayActivity) WatchSteps.enterLive(ayu);
        // The second entry of the anchor list is the live a swipe up should reach.
        assertEquals(nina, play.getAnchorList().get(1).getUserBase().getUid());
        View slide = Harness.view(R.id.lsv_slide);
        // A negative dy moves the finger up; with the guide still shown, the activity on top must
        // stay the same instance.
        swipe(slide, -600);
        assertSame(play, Harness.top);

        assertEquals(View.VISIBLE, Harness.view(R.id.lsg_live_guide).getVisibility());
        Harness.tap(R.id.lsg_live_guide);
        assertEquals(View.GONE, Harness.view(R.id.lsg_live_guide).getVisibility());
        swipe(slide, -600);
        // The looper is advanced 500 ms so any delayed work from the swipe runs before the started
        // intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(nina, ((com.lorbevia.mangoshow.data.model.Anchor) next.getParcelableExtra("anchor")).getUserBase().getUid());
        // singleTop: Android hands the start to the live on top (onNewIntent), as here.
        ActivityInfo info = play.getPackageManager().getActivityInfo(next.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
        new Instrumentation().callActivityOnNewIntent(play, next);
        Harness.follow();

        assertEquals(nina, play.getAnchor().getUserBase().getUid());
        long lid = play.getAnchor().getLive().getLiveId();
        java.util.List<com.google.gson.JsonObject> entries = MangoServer.calls("/live/entry");
        // The newest /live/entry call, not the first, must carry the new live id, because entering
        // the first live already logged one.
        assertEquals(lid, entries.get(entries.size() - 1).getAsJsonObject("params").get("lid").getAsLong());
        long budi = MangoServer.uidOf("62", "81100004");
        // Subscriptions are logged as the subscriber's uid followed by a topic; a topic under
        // mango/live/ followed by the new host's uid shows that the client joined that room.
        assertTrue(MangoServer.subscriptions().stream().anyMatch(s -> s.startsWith(budi + " mango/live/" + nina + "/")));
    }

    /** A finger drag on the view: down at mid-height, moved by dy in steps, then up. */
    private static void swipe(View v, int dy) throws Exception {
        long t = SystemClock.uptimeMillis();
        // y is kept at 700 px or more, so a dy of -600 still ends at a non-negative y (700 - 600 =
        // 100) when the view is short.
        float x = v.getWidth() / 2f, y = Math.max(v.getHeight() / 2f, 700);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four moves 10 ms apart, each a quarter of dy further: for dy -600 the finger passes
            // y-150, y-300, y-450 and y-600 before the up event at y+dy.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        Harness.settle(200);
    }
}
