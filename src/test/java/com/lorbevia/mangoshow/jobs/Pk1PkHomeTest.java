/*
 * Boots the app, seeds PK history, goes live and taps the PK button. It then reads the times, wins
 * and rate texts from the myPkDialog view, and checks that opening the home made exactly one
 * /live/pk/get request.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pk1PkHomeTest {
    /** PK1: the host's PK button opens the PK home with his own grade (2 PKs, 1 win, 50%). */
    @Test
    public void pkButtonShowsOwnGrade() throws Exception {
        Harness.boot();
        LiveSteps.seedPkHistory();
        LiveSteps.goLive();
        Harness.tap(R.id.pk_iv);
        View home = LiveSteps.root(LiveSteps.fragment("myPkDialog"));
        assertEquals("2", LiveSteps.text(home, R.id.tv_times));
        assertEquals("1", LiveSteps.text(home, R.id.tv_wins));
        // The rate view holds "50" from 1 win in 2 PKs, with no percent sign in its text.
        assertEquals("50", LiveSteps.text(home, R.id.tv_rate));
        assertEquals(1, MangoServer.calls("/live/pk/get").size());
    }
}
