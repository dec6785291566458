/*
 * Logs in and waits for the main screen to reach the message broker, then checks the server's list
 * of subscriptions and the IM connection state.
 */
package com.lorbevia.mangoshow.jobs;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.data.model.IMState;
import com.lorbevia.mangoshow.data.model.manager.IMStateLiveData;
import com.lorbevia.mangoshow.server.MangoServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class St3ImSessionTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** ST3: after login the main screen connects to the broker with the login's IM account and subscribes broadcast, inbox and kick topics. */
    @Test
    public void mainConnectsAndSubscribes() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        long uid = MangoServer.uidOf("62", "81100004");
        // Three seconds of settling give the connection and its subscriptions time to reach the
        // server before the list is read.
        Harness.settle(3000);
        List<String> subs = MangoServer.subscriptions();
        // Each entry reads "<uid> <topic>"; with uid 42 the inbox entry would be "42
        // mango/chat/recv/42".
        assertTrue(subs.toString(), subs.contains(uid + " mango/bcast"));
        assertTrue(subs.toString(), subs.contains(uid + " mango/chat/recv/" + uid));
        assertTrue(subs.toString(), subs.contains(uid + " mango/chat/kick/" + uid));
        // The shared IMStateLiveData must have ended at CONNECT_SUCCESS.
        assertEquals(IMState.CONNECT_SUCCESS, IMStateLiveData.getInstance().getValue());
    }
}
