/*
 * Logs a seeded user in with phone and password, and checks the main screen and the signed-in uid.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lg3PasswordLoginTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LG3: a seeded user logs in with the password from the start and reaches the main screen. */
    @Test
    public void passwordLoginReachesMain() throws Exception {
        // The helper starts from launch and returns the activity shown at the end.
        Activity shown = Harness.loginWithPassword("62", "81100004", "mango123");
        assertTrue(shown.getClass().getName(), shown instanceof MainActivity);
        // The uid must match the server's seed for the same country code and phone, so logging
        // into the wrong account fails here.
        assertEquals(MangoServer.uidOf("62", "81100004"), UserManager.getInstance().getUser().getUid());
    }
}
