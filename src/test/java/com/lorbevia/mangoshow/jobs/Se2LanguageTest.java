/*
 * A Robolectric scenario that opens settings, then language, picks the row labelled in Thai and
 * saves. The top activity must then be MainActivity, with th_TH as its first configuration locale.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Se2LanguageTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** SE2: picking Thai in settings → language and saving restarts the main screen in th_TH. */
    @Test
    public void thaiRestartsMainInThai() throws Exception {
        StSteps.openSettings();
        Harness.tap(R.id.language_setting_view);
        // The row is found by its shown label; null means the list has no Thai entry.
        View thai = StSteps.row(Harness.view(R.id.language_rv), "ภาษาไทย");
        assertNotNull(thai);
        // performClick returns true only when the row has a click listener.
        assertTrue(thai.performClick());
        Harness.tap(R.id.language_save_tv);

        assertTrue(Harness.top.getClass().getName(), Harness.top instanceof MainActivity);
        // The new MainActivity's resources must carry Thai as their first locale.
        assertEquals(new Locale("th", "TH"), Harness.top.getResources().getConfiguration().getLocales().get(0));
    }
}
