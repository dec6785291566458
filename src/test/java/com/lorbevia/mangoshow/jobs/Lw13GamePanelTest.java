/*
 * Robolectric job test for the live game panel. It registers two games on the stub server and
 * enters a live as a viewer. It then opens the panel from the game icon and checks that clicking
 * the second row launches a WebViewActivity and removes the panel's dialog fragment.
 */
package com.lorbevia.mangoshow.jobs;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lw13GamePanelTest {
    /** LW13 (several games): game_iv opens the game panel with both; picking the second closes the panel and opens its web page. */
    @Test
    public void panelPicksGame() throws Exception {
        Harness.boot();
        // The two games use different link schemes, halfview and webview; the second, a webview
        // link with a title, is the row clicked below, so its page is where Harness.follow must
        // land.
        MangoServer.addGame("Lucky wheel", "game_wheel.png", "mangolive://halfview?url=" + MangoServer.baseUrl() + "/h5/wheel.html");
        MangoServer.addGame("Dice", "game_dice.png", "mangolive://webview?url=" + MangoServer.baseUrl() + "/h5/dice.html&title=Dice");
        WatchSteps.enterLive(MangoServer.uidOf("60", "81100003"));

        Harness.tap(R.id.game_iv);
        androidx.fragment.app.DialogFragment panel = LiveSteps.fragment("gamePanelDialog");
        RecyclerView games = LiveSteps.root(panel).findViewById(R.id.game_rv);
        assertEquals(2, games.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this also
        // needs position 1 bound; performClick is true only when a click listener took the tap.
        assertTrue(games.findViewHolderForAdapterPosition(1).itemView.performClick());
        assertTrue(Harness.follow() instanceof WebViewActivity);
        assertFalse(panel.isAdded());
    }
}
