package com.lorbevia.mangoshow;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on its host here, Robolectric: Robolectric creates MangoShowApplication from the
 * manifest; this starts the local server (stubs/server), launches the launcher activity, lets the
 * main looper run until the app settles, opens and prints each activity the app starts, and saves
 * a PNG of the screen shown last (target/screen.png, or -Dscreen=FILE).
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Harness.boot();
        Activity shown = Harness.launch();
        Harness.savePng(shown, System.getProperty("screen", "target/screen.png"));
    }
}
