package com.lorbevia.mangoshow.jobs;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Steps the broadcasting, PK and guest-live tests share: a host logs in and opens the push screen. */
final class LiveSteps {
    private LiveSteps() {
    }

    /** After Harness.boot(): Budi (62/81100004, a host not yet live) logs in, grants camera/mic/storage and taps the live tab. */
    static Activity openPush() throws Exception {
        login();
        return Harness.tap(R.id.live_tab);
    }

    /** A JSON object of request params from key/value pairs. */
    static com.google.gson.JsonObject params(Object... kv) {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], new com.google.gson.Gson().toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** An endpoint called from uid's own device; fails unless the server answers S_OK. */
    static com.google.gson.JsonElement as(long uid, String path, Object... kv) {
        com.google.gson.JsonObject answer = com.lorbevia.mangoshow.server.MangoServer.as(uid, path, params(kv));
        if (!answer.get("code").getAsString().equals("S_OK")) {
            throw new AssertionError(path + ": " + answer);
        }
        return answer.get("data");
    }

    static long uid(String cc, String phone) {
        return com.lorbevia.mangoshow.server.MangoServer.uidOf(cc, phone);
    }

    /** Before Budi signs in on the app: an earlier live of his with two PKs, won against Maya (she gave up), lost to Ayu (he gave up). */
    static void seedPkHistory() {
        long budi = uid("62", "81100004"), maya = uid("60", "81100003"), ayu = uid("62", "81100001");
        long lid = as(budi, "/live/on", "streamName", "earlier", "title", "Earlier").getAsJsonObject()
                .getAsJsonObject("fullLive").getAsJsonObject("live").get("lid").getAsLong();
        as(maya, "/live/pk/invite", "uid", budi);
        as(budi, "/live/pk/invite/accept", "uid", maya);
        as(maya, "/live/pk/giveup");
        as(budi, "/live/pk/invite", "uid", ayu);
        as(ayu, "/live/pk/invite/accept", "uid", budi);
        as(budi, "/live/pk/giveup");
        as(budi, "/live/off", "lid", lid);
    }

    /** openPush, then a public live started with the settings as they come (/live/on, push, live room). */
    static com.lorbevia.mangoshow.ui.live.activity.LivePushActivity goLive() throws Exception {
        openPush();
        Harness.tap(R.id.tv_start);
        later(); // the request leaves 500 ms after the live topics are subscribed
        return (com.lorbevia.mangoshow.ui.live.activity.LivePushActivity) Harness.follow();
    }

    /** Budi logs in (MainActivity is returned) and grants the permissions going live asks for. */
    static Activity login() throws Exception {
        Activity main = Harness.loginWithPassword("62", "81100004", "mango123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return main;
    }

    /** A field of an app object the screen keeps to itself (e.g. the pusher behind the push screen). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + name + " in " + owner.getClass());
    }

    /** Moves the app's clock on by a second (the looper's fake clock only moves when told). */
    static void later() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The fragment with that tag, searched through the top activity's fragments and their children. */
    static <T extends Fragment> T fragment(String tag) {
        T f = find(((FragmentActivity) Harness.top).getSupportFragmentManager(), tag);
        if (f == null) {
            throw new AssertionError("no fragment " + tag);
        }
        return f;
    }

    /** Whether a fragment with that tag is on screen. */
    static boolean shown(String tag) {
        Fragment f = find(((FragmentActivity) Harness.top).getSupportFragmentManager(), tag);
        return f != null && f.isAdded();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        if (f != null) {
            return (T) f;
        }
        for (Fragment child : fm.getFragments()) {
            if (child.isAdded() && (f = find(child.getChildFragmentManager(), tag)) != null) {
                return (T) f;
            }
        }
        return null;
    }

    /** A fragment's views: a dialog fragment's window when it builds its own dialog. */
    static View root(Fragment f) {
        if (f.getView() != null) {
            return f.getView();
        }
        return ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView();
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks a view found under root and lets the app work. */
    static void click(View root, int id) throws Exception {
        View v = root.findViewById(id);
        if (v == null || !v.performClick()) {
            throw new AssertionError("no clickable " + root.getResources().getResourceName(id));
        }
        Harness.follow();
    }
}
