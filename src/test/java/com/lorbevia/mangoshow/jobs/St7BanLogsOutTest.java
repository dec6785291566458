/*
 * Logs in, checks that the IM account is stored and has the server end the session. It then opens
 * the Me page so that its next request meets the server's refusal. The test expects the login
 * screen with the ban notice, and both the user and the IM account deleted.
 */
package com.lorbevia.mangoshow.jobs;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.repository.IMSettingsRepo;
import com.lorbevia.mangoshow.data.repository.UserRepo;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class St7BanLogsOutTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** ST7: once the server bans the account, the next call (F_BAN) ends the session: login screen with the server's notice, user and IM account deleted. */
    @Test
    public void banEndsSession() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        // Checking that the IM account is present first makes its later absence prove deletion,
        // rather than an account that never existed.
        assertNotNull(new IMSettingsRepo().load());
        // The second argument is 86,400,000 ms, one day, past the current time.
        MangoServer.expireSession(MangoServer.uidOf("62", "81100004"), System.currentTimeMillis() + 86_400_000L);

        Harness.tap(R.id.me_tv); // the Me page loads /user/get

        assertTrue(Harness.top.getClass().getName(), Harness.top instanceof LoginActivity);
        String notice = StSteps.dialogText("confirmDialog");
        assertTrue(notice, notice != null && notice.contains("Your account is banned"));
        assertNull(new UserRepo().load());
        assertNull(new IMSettingsRepo().load());
    }
}
