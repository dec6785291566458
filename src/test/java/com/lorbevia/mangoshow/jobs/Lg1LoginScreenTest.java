/*
 * Checks that the login screen follows the server's app configuration, and that the agreement link
 * opens a web view on the server's agreement page.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.view.View;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.login.activity.LoginActivity;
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
public class Lg1LoginScreenTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LG1: the server's app configuration hides Google sign-in; the agreement link opens the H5 page. */
    @Test
    public void loginScreenFollowsConfigAndOpensAgreement() throws Exception {
        // The flag is set before launch, because the screen is checked straight after it starts.
        MangoServer.appConfs().addProperty("showGoogle", false);
        Activity login = Harness.launch();
        assertTrue(login.getClass().getName(), login instanceof LoginActivity);
        assertEquals(View.GONE, Harness.view(R.id.google_tv).getVisibility());
        // The iv_resort entry stays visible while Google sign-in is hidden.
        assertEquals(View.VISIBLE, Harness.view(R.id.iv_resort).getVisibility());

        Activity page = Harness.tap(R.id.sign_in_tv);
        assertTrue(page.getClass().getName(), page instanceof WebViewActivity);
        // The URL is built from the server's base URL, so the check holds whatever address the
        // server listens on.
        assertEquals(MangoServer.baseUrl() + "/agreement.html", page.getIntent().getStringExtra("url"));
    }
}
