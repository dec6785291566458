package com.lorbevia.mangoshow;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on its host here, Robolectric: Robolectric creates MangoShowApplication from
 * the manifest; this launches the launcher activity, lets the main looper run until the app
 * settles, opens each activity the app starts in turn, prints it, and saves a PNG of the screen
 * shown last (target/screen.png, or -Dscreen=FILE). It starts the local server first (stubs/server).
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /** Activities shown, in order; a screen is shown when it is resumed and not finishing. */
    static List<Activity> run(Intent first, long settleMillis) throws Exception {
        List<Activity> shown = new ArrayList<>();
        Intent next = first;
        for (int i = 0; next != null && i < 10; i++) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            System.out.println("shown: " + cls.getName());
            shown.add(activity);
            settle(settleMillis);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return shown;
    }

    /** Runs the main looper, letting background work (network, database) post back to it. */
    static void settle(long millis) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long waited = 0; waited < millis; waited += 50) {
            looper.idle();
            Thread.sleep(50);
        }
        looper.idle();
    }

    static void savePng(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The host's part Robolectric leaves out: the manifest's content providers are created. */
    static void startProviders() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS);
        for (android.content.pm.ProviderInfo provider : info.providers == null
                ? new android.content.pm.ProviderInfo[0] : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name)
                    .asSubclass(android.content.ContentProvider.class)).create(provider);
        }
    }

    /** Starts the local REST server and MQTT broker (stubs/server) and points the app at it. */
    static void startServer() throws Exception {
        int port = com.lorbevia.mangoshow.server.MangoServer.start(0);
        System.setProperty("mangoshow.server", "127.0.0.1:" + port);
        System.out.println("server: " + com.lorbevia.mangoshow.server.MangoServer.baseUrl());
    }

    @Test
    public void start() throws Exception {
        startServer();
        startProviders();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (launch == null) {
            launch = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(
                    RuntimeEnvironment.getApplication(), "com.lorbevia.mangoshow.ui.SplashActivity"));
        }
        List<Activity> shown = run(launch, 3000);
        savePng(shown.get(shown.size() - 1), System.getProperty("screen", "target/screen.png"));
    }
}
