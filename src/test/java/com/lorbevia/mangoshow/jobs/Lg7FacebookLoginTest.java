/*
 * Checks Facebook login twice in a row. A cancelled answer from the SDK comes first, then a token
 * the server maps to a seeded account.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lg7FacebookLoginTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LG7: Facebook sign-in through the Facebook SDK; a cancelled attempt says so, the next one logs Budi in. */
    @Test
    public void facebookLoginReachesMain() throws Exception {
        Activity login = Harness.launch();
        ShadowActivity.IntentForResult started = LoginSteps.tapToOutside(R.id.facebook_tv);
        // A null answer is the cancel case. The screen must show login_cancelled in a dialog and
        // contact the server not at all.
        LoginSteps.facebookAnswers(started, null);
        assertTrue(LoginSteps.dialogTexts("BaseActivity").toString(), LoginSteps.dialogTexts("BaseActivity").contains(login.getString(R.string.login_cancelled)));
        // No /tour/login/facebook call may be recorded after a cancel.
        assertTrue(MangoServer.calls("/tour/login/facebook").isEmpty());

        Activity main = LoginSteps.facebookAnswers(LoginSteps.tapToOutside(R.id.facebook_tv), "fb-token-budi");
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        // The token given in the SDK answer reaches the server unchanged as accessToken.
        assertEquals("fb-token-budi", MangoServer.calls("/tour/login/facebook").get(0).getAsJsonObject("params").get("accessToken").getAsString());
        // The signed-in uid must be the one the server seeded for that country code and phone.
        assertEquals(MangoServer.uidOf("62", "81100004"), UserManager.getInstance().getUser().getUid());
    }
}
