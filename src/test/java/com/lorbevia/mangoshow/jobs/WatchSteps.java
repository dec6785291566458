package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.server.MangoServer;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Steps the watching and gift tests share: a viewer logs in and taps a live in the home feed. */
final class WatchSteps {
    private WatchSteps() {
    }

    /** After Harness.boot(): Budi (62/81100004) logs in and taps the hot feed's row of the live host with that uid; returns the player. */
    static Activity enterLive(long hostUid) throws Exception {
        Activity main = Harness.loginWithPassword("62", "81100004", "mango123");
        long me = MangoServer.uidOf("62", "81100004");
        for (int i = 0; i < 40 && !MangoServer.subscriptions().contains(me + " mango/chat/recv/" + me); i++) {
            Harness.settle(250);
        }
        Harness.settle(1000);
        View row = row(main.getWindow().getDecorView(), hostUid);
        LiveSteps.later(); // ClickUtils.isFastClick drops taps in the first 500 ms of uptime
        if (row == null || !row.performClick()) {
            throw new AssertionError("no feed row for host " + hostUid);
        }
        return Harness.follow();
    }

    /** The shown feed row (a RecyclerView child) whose adapter item is a live of that host. */
    private static View row(View v, long hostUid) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter) {
            RecyclerView rv = (RecyclerView) v;
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
            for (int i = 0; i < rv.getChildCount(); i++) {
                int pos = rv.getChildAdapterPosition(rv.getChildAt(i)) - adapter.getHeaderLayoutCount();
                Object item = pos >= 0 && pos < adapter.getData().size() ? adapter.getItem(pos) : null;
                if (item instanceof Anchor && ((Anchor) item).getUserBase().getUid() == hostUid) {
                    return rv.getChildAt(i);
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), hostUid);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Publishes a LIVE message of that payload type for the host's live, as the server does: to everyone, or to one user (uid != 0). */
    static void publishLive(long hostUid, long uid, String type, String payloadJson) throws Exception {
        MangoServer.publish("mango/live/" + hostUid + "/recv" + (uid == 0 ? "" : "/" + uid), "{\"action\":\"LIVE\",\"data\":{\"payloadType\":\""
                + type + "\",\"msgId\":" + System.nanoTime() + ",\"time\":" + System.currentTimeMillis() + ",\"anchorUid\":" + hostUid
                + ",\"payload\":" + payloadJson + "}}");
        Harness.follow();
    }

    /** Whether a shown TextView under v has a text that contains that text. */
    static boolean showsText(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the app's clock run on by that much (its delayed work: list flushes, timers), then lets the app work. */
    static void advance(long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Harness.follow();
    }

    /** The first shown view under v with that id (dialogs hold several pages with the same ids), or null. */
    static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
