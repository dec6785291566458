/*
 * Logs in and waits for the IM connection, then publishes on the user's kick topic a message
 * naming the client id from the stored IM settings. It then checks that the app returns to the
 * login screen with the logout notice and that no user is stored.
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

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class St4KickTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** ST4: a kick naming this client's id (another login) ends the session: login screen with the notice, user deleted. */
    @Test
    public void kickWithOwnClientIdLogsOut() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        long uid = MangoServer.uidOf("62", "81100004");
        Harness.settle(3000);
        // The client id is read after the settle, from the stored IM settings; a null from load
        // would fail the test here.
        String clientId = new IMSettingsRepo().load().getClientId();

        // The payload is JSON with a single field, clientId, set to this client's own id.
        MangoServer.publish("mango/chat/kick/" + uid, "{\"clientId\":\"" + clientId + "\"}");
        Harness.follow();

        assertTrue(Harness.top.getClass().getName(), Harness.top instanceof LoginActivity);
        String notice = StSteps.dialogText("confirmDialog");
        assertTrue(notice, notice != null && notice.contains(Harness.top.getString(R.string.logout_content)));
        assertNull(new UserRepo().load());
    }
}
