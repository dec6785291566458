/*
 * Checks the level screen. From the Me page, the level entry opens MyLevelActivity. Its texts must
 * show the seeded level 4 at 900 experience and the next level 5 at 1600. The expected experience
 * texts are built from the app's own format strings, so only the numbers are pinned.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.widget.ProgressBar;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.me.level.MyLevelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Sv5MyLevelTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** SV5: Me → my level shows the server's level, next level and experience (seeded 900 exp = level 4, level 5 at 1600). */
    @Test
    public void levelScreenShowsServerLevel() throws Exception {
        MeSteps.toMe();
        // tapMe returns the activity opened by tapping that Me-page entry.
        Activity level = MeSteps.tapMe(R.id.my_level_rl);
        assertTrue(level.getClass().getName(), level instanceof MyLevelActivity);
        assertEquals("Lv.4", MeSteps.text(R.id.my_live_tv));
        assertEquals("Lv.5", MeSteps.text(R.id.my_level_next_level_tv));
        // my_level_exp is formatted with 900, giving exactly the text the screen should show for
        // the seeded experience.
        assertEquals(level.getString(R.string.my_level_exp, 900), MeSteps.text(R.id.my_level_cur_exp_tv));
        assertEquals(level.getString(R.string.my_level_next_exp, 1600), MeSteps.text(R.id.my_level_next_exp_tv));
        assertEquals(0, Harness.<ProgressBar>view(R.id.my_level_progress_pbr).getProgress());
    }
}
