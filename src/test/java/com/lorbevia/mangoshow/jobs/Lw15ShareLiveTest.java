/*
 * Robolectric job test for the share button in a live; it checks the clipboard's primary clip and
 * the latest toast.
 */
package com.lorbevia.mangoshow.jobs;

import android.content.ClipboardManager;
import android.content.Context;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lw15ShareLiveTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LW15: share in a live copies the site link to the clipboard (the ShareDialog path is never called). */
    @Test
    public void shareCopiesLink() throws Exception {
        WatchSteps.enterLive(MangoServer.uidOf("60", "81100003"));
        Harness.tap(R.id.share_iv);
        ClipboardManager clipboard = (ClipboardManager) Harness.top.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip text must equal the site link exactly; only the first item of the primary clip
        // is read.
        assertEquals("http://site.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The expected toast is read from the app's own string resource, so a change of wording in
        // resources does not break the check.
        assertEquals(Harness.top.getString(R.string.copied_to_clipboard), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
