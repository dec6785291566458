/*
 * Signs up through a Facebook account the test server does not know. The Facebook answer leads to
 * the profile form instead of the main screen. The form is completed with gender only, and the
 * register call is then checked.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.home.activity.RecommendActivity;
import com.lorbevia.mangoshow.ui.login.activity.FillProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lg10ThirdPartySignUpTest {
    /**
     * Runs before every test method in the class, so each one starts after Harness.boot.
     */
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LG10: a Facebook account the server does not know completes the profile form and is registered. */
    @Test
    public void facebookNewcomerCompletesProfile() throws Exception {
        Harness.launch();
        // The token has no account on the test server, so the flow should land on
        // FillProfileActivity.
        Activity form = LoginSteps.facebookAnswers(LoginSteps.tapToOutside(R.id.facebook_tv), "fb-token-newcomer");
        assertTrue(form.getClass().getName(), form instanceof FillProfileActivity);
        Harness.view(R.id.rb_male).performClick();
        Activity rec = Harness.tap(R.id.tv_next);
        assertTrue(rec.getClass().getName(), rec instanceof RecommendActivity);

        JsonObject reg = MangoServer.calls("/tour/register").get(0).getAsJsonObject("params");
        // A third-party sign-up still sends a non-empty registerToken but no pwd field.
        assertFalse(reg.get("registerToken").getAsString().isEmpty());
        assertFalse(reg.has("pwd"));
        assertEquals("male", reg.get("gender").getAsString());
        // The account name is not typed on the form, which sets only gender; it comes from the
        // Facebook sign-in.
        assertEquals("Facebook user", UserManager.getInstance().getUser().getName());
    }
}
