/*
 * Walks from the settings through the about screen to the contact link and checks that a
 * WebViewActivity opens with the contact page's address. Harness.boot runs before the test, and
 * the address is read back from the extra named "url" on the intent that started the web view.
 */
package com.lorbevia.mangoshow.jobs;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Se7AboutTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** SE7: settings → about → contact opens the server's contact page in the web view. */
    @Test
    public void contactOpensContactPage() throws Exception {
        StSteps.openSettings();
        Harness.tap(R.id.setting_about_view);
        Harness.tap(R.id.tv_contact);
        assertTrue(Harness.top.getClass().getName(), Harness.top instanceof WebViewActivity);
        // The expected address is built from MangoServer.baseUrl, so it follows wherever the test
        // server listens.
        assertEquals(MangoServer.baseUrl() + "/contact.html", Harness.top.getIntent().getStringExtra("url"));
    }
}
