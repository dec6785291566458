package com.lorbevia.mangoshow;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorbevia.mangoshow.server.MangoServer;

import org.eclipse.paho.android.service.MqttService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric leaves to the caller, and a user's hands: starts the local
 * server (stubs/server) and points the app at it, creates the manifest's content providers, opens
 * each activity the app starts, and taps and types on the app's views. Used by AppStart and the tests.
 */
public final class Harness {
    /** The activity on top: the last one the app started. */
    public static Activity top;

    private Harness() {
    }

    /** Server and providers; call once per test before the app is used. */
    public static void boot() throws Exception {
        MangoServer.start(0);
        System.setProperty("mangoshow.server", "127.0.0.1:" + MangoServer.port());
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // Bound services (the MQTT transport's): Android creates them on bindService; Robolectric
        // needs the binder handed to it.
        ComponentName mqtt = new ComponentName(app, MqttService.class);
        IBinder binder = Robolectric.buildService(MqttService.class).create().get().onBind(new Intent().setComponent(mqtt));
        shadowOf(app).setComponentNameAndServiceForBindService(mqtt, binder);
        keepAlarmsFiring();
    }

    /**
     * Robolectric never fires AlarmManager alarms by itself, so the MQTT service's keep-alive pings
     * (AlarmPingSender) never go out and the broker drops the session 1.5 keep-alives (7.5 s) after
     * the last packet. A daemon thread hands the due alarms to their receivers on the main looper, which the test idles.
     */
    static void keepAlarmsFiring() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        Handler main = new Handler(Looper.getMainLooper());
        Thread t = new Thread(() -> {
            while (true) {
                main.post(() -> {
                    for (ShadowAlarmManager.ScheduledAlarm a : new java.util.ArrayList<>(alarms.getScheduledAlarms())) {
                        if (a.getTriggerAtMs() <= System.currentTimeMillis()) {
                            // Straight to the receiver: a broadcast would need Guava's failureaccess.
                            Intent intent = shadowOf(a.operation).getSavedIntent();
                            app.getSystemService(AlarmManager.class).cancel(a.operation);
                            for (BroadcastReceiver r : shadowOf(app).getReceiversForIntent(intent)) {
                                r.onReceive(app, intent);
                            }
                        }
                    }
                });
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** Launches the launcher activity and follows the app until it settles; returns the top activity. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(launch);
    }

    /** Opens the activity an intent names, then follows every activity the app starts after it. */
    public static Activity open(Intent intent) throws Exception {
        top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        System.out.println("shown: " + top.getClass().getName());
        return follow();
    }

    /** Lets the app work, then opens what it started (up to a bound), and returns the top activity. */
    public static Activity follow() throws Exception {
        for (int i = 0; i < 10; i++) {
            settle(1500);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(top).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                return top;
            }
            top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            System.out.println("shown: " + top.getClass().getName());
        }
        return top;
    }

    /** Runs the main looper while background work (network, database) posts back to it. */
    public static void settle(long millis) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long waited = 0; waited < millis; waited += 50) {
            looper.idle();
            Thread.sleep(50);
        }
        looper.idle();
    }

    public static <T extends View> T view(int id) {
        T view = top.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + top.getResources().getResourceName(id) + " in " + top.getClass().getSimpleName());
        }
        return view;
    }

    /** Taps a view of the top activity and follows the app. */
    public static Activity tap(int id) throws Exception {
        View view = view(id);
        if (!view.performClick()) {
            throw new AssertionError("view " + top.getResources().getResourceName(id) + " took no click");
        }
        return follow();
    }

    /** Types text into a text field of the top activity. */
    public static void type(int id, String text) throws Exception {
        TextView field = view(id);
        field.setText(text);
        settle(100);
    }

    /** From the start to MainActivity: the login screen's phone entry, the number, then the password. */
    public static Activity loginWithPassword(String countryCode, String phone, String password) throws Exception {
        launch();
        tap(R.id.iv_resort);
        type(R.id.et_phone, phone);
        tap(R.id.tv_next);
        type(R.id.phone_pwd_edt, password);
        return tap(R.id.to_login_button);
    }

    public static void savePng(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
