/*
 * Runs one PK from start to end on Budi's side. Ayu's invite is accepted, and the board and its
 * opponent name are checked. The test then waits for the first /live/pk/touch call and publishes a
 * LIVE_PK_BOARD message whose scores must show on the board. Finally it ends the PK from the sheet
 * that the PK button opens while a PK runs.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pk5PkInProgressTest {
    /**
     * PK5: Budi accepts Ayu's PK; the board appears and the heartbeat runs; a LIVE_PK_BOARD shows
     * both scores; "End PK" in the progress sheet quits at the server, hides the board and puts the
     * pusher back in place of RTC.
     */
    @Test
    public void boardScoresThenQuit() throws Exception {
        Harness.boot();
        long ayu = LiveSteps.uid("62", "81100001"), budi = LiveSteps.uid("62", "81100004");
        LivePushActivity push = LiveSteps.goLive();
        LiveSteps.as(ayu, "/live/pk/invite", "uid", budi);
        Harness.settle(1500);
        LiveSteps.click(LiveSteps.root(LiveSteps.fragment("pKInvitedDialog")), R.id.pk_invited_fl_accept);
        Harness.settle(1500);
        assertTrue((Boolean) LiveSteps.field(push, "pkStarted"));
        View board = Harness.view(R.id.pk_board_pv);
        assertEquals(View.VISIBLE, board.getVisibility());
        assertEquals("Ayu", LiveSteps.text(board, R.id.opponentName));
        // Polls at most 20 times with 250 ms each, about 5 s in all, and stops as soon as a
        // /live/pk/touch call has been recorded.
        for (int i = 0; i < 20 && MangoServer.calls("/live/pk/touch").isEmpty(); i++) {
            Harness.settle(250);
        }
        assertFalse(MangoServer.calls("/live/pk/touch").isEmpty());

        // The payload puts Budi under self with score 120 and Ayu under opponent with 80, so each
        // score must land in its own text view. The checks read the board right after publishing,
        // with no settle.
        WatchSteps.publishLive(budi, 0, "LIVE_PK_BOARD", "{\"pkId\":1,\"countdown\":200,\"self\":{\"id\":" + budi
                + ",\"username\":\"Budi\",\"score\":120,\"contributors\":[]},\"opponent\":{\"id\":" + ayu
                + ",\"username\":\"Ayu\",\"score\":80,\"contributors\":[]}}");
        assertEquals("120", LiveSteps.text(board, R.id.selfScoreText));
        assertEquals("80", LiveSteps.text(board, R.id.opponentScoreText));

        // With pkStarted true, the same PK button opens pkProcessDialog rather than the myPkDialog
        // home shown outside a PK.
        Harness.tap(R.id.pk_iv);
        View sheet = LiveSteps.root(LiveSteps.fragment("pkProcessDialog"));
        assertEquals("Ayu", LiveSteps.text(sheet, R.id.tv_opponent_name));
        // One tap on fl_right_action must make a single /live/pk/quit call, hide the board and
        // reset pkStarted.
        LiveSteps.click(sheet, R.id.fl_right_action);
        assertEquals(1, MangoServer.calls("/live/pk/quit").size());
        assertEquals(View.GONE, board.getVisibility());
        assertFalse((Boolean) LiveSteps.field(push, "pkStarted"));
        assertTrue(LiveSteps.field(push, "streamPusher") != null);
    }
}
