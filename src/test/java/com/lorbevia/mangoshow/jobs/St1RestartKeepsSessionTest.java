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
public class St1RestartKeepsSessionTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /**
     * ST1: after a login, a restart (UserManager's memory dropped, the user only in the database)
     * and a new launch go from the splash through /tour/check straight to the main screen.
     */
    @Test
    public void restartAfterLoginOpensMain() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        long uid = MangoServer.uidOf("62", "81100004");
        UserManager.getInstance().reset();
        int checks = MangoServer.calls("/tour/check").size();

        Activity shown = Harness.launch();

        assertTrue(shown.getClass().getName(), shown instanceof MainActivity);
        assertEquals(uid, UserManager.getInstance().getUser().getUid());
        assertEquals(checks + 1, MangoServer.calls("/tour/check").size());
        assertEquals(uid, MangoServer.calls("/tour/check").get(checks).get("uid").getAsLong());
    }
}
