/*
 * Checks user search from the home screen: a keyword with no match shows the empty layout, a
 * matching keyword lists the matching users and sends that keyword to the server, and a tap on a
 * user who is live opens the player on that user. The search helper types into the field, advances
 * the main looper past the app's pause before searching, then lets the request settle.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.live.activity.LivePlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Hm6SearchUsersTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** HM6: a keyword nobody matches shows the "none" layout; "ay" lists Ayu and Maya, and a tap on live Ayu opens her live. */
    @Test
    public void searchListsMatchesAndOpensLive() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        Harness.tap(R.id.search_iv);
        RecyclerView list = Harness.view(R.id.search_rv);
        search("zzz");
        // With no match the list holds a row containing search_none_tv.
        assertNotNull(list.findViewById(R.id.search_none_tv));

        search("ay");
        // Call 0 was the zzz search, so call 1 is this one; its params must carry the keyword
        // unchanged.
        assertEquals("ay", MangoServer.calls("/main/search/user").get(1).getAsJsonObject("params").get("keyword").getAsString());
        assertEquals(Arrays.asList("Ayu", "Maya"), HomeSteps.texts(list, R.id.tv_search_name));
        RecyclerView.ViewHolder ayu = list.findViewHolderForAdapterPosition(1); // after the recommended header
        // The click goes to the layout_search_user view inside the row, not to the row itself.
        ayu.itemView.findViewById(R.id.layout_search_user).performClick();
        // follow returns the activity the click started.
        Activity shown = Harness.follow();
        assertTrue(shown.getClass().getName(), shown instanceof LivePlayActivity);
        assertEquals(MangoServer.uidOf("62", "81100001"), ((Anchor) shown.getIntent().getParcelableExtra("anchor")).getUserBase().getUid());
    }

    /** Types the keyword and lets the 600 ms pause pass. */
    private static void search(String keyword) throws Exception {
        Harness.type(R.id.search_keyword_edt, keyword);
        // The idle runs 100 ms past the pause so the delayed search fires; settle then lets its
        // reply fill the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Harness.settle(1500);
    }
}
