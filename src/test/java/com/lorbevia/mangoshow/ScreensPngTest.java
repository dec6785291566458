package com.lorbevia.mangoshow;

import android.app.Activity;

import com.lorbevia.mangoshow.ui.MainActivity;
import com.lorbevia.mangoshow.ui.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/** Pictures of the login screen and of the main screen after a password login (target/login.png, target/main.png), to look at. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensPngTest {
    @Test
    public void loginAndMainScreens() throws Exception {
        Harness.boot();
        Activity login = Harness.launch();
        assertTrue(login.getClass().getName(), login instanceof LoginActivity);
        Harness.savePng(login, "target/login.png");
        Activity main = Harness.loginWithPassword("62", "81100004", "mango123");
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        Harness.savePng(main, "target/main.png");
    }
}
