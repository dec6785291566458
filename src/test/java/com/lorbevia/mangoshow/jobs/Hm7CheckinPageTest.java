/*
 * Checks the check-in icon: after login it is shown, and a tap opens a web dialog whose page URL
 * starts with the server's check-in page for the user's uid and carries a token and the user's
 * name.
 */
package com.lorbevia.mangoshow.jobs;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.webview.WebViewDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Hm7CheckinPageTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** HM7: the login's check-in data shows the check-in icon; a tap opens the server's check-in page in the half-screen web dialog, signed with the user. */
    @Test
    public void checkinIconOpensCheckinDialog() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        Harness.tap(R.id.checkin_iv);
        // Null here means no dialog was shown under the webViewDialog tag.
        WebViewDialog dialog = HomeSteps.webDialog();
        assertNotNull(dialog);
        String url = HomeSteps.loadedUrl(dialog);
        // The URL must hold exactly the token's first eight characters, since &name follows them
        // directly in the check below.
        String token = UserManager.getInstance().getUser().getToken().substring(0, 8);
        // The uid parameter must come first, right after the page path.
        assertTrue(url, url.startsWith(MangoServer.baseUrl() + "/h5/checkin.html?uid=" + MangoServer.uidOf("62", "81100004")));
        assertTrue(url, url.contains("&token=" + token + "&name=Budi"));
    }
}
