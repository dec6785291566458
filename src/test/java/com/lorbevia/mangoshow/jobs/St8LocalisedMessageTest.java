package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.login.activity.PhonePwdLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class St8LocalisedMessageTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** ST8: the texts fetched at start-up replace an answer's message by its messageI18n key (wrong password → the localised text); the user stays on the password screen. */
    @Test
    public void answerMessageIsLocalised() throws Exception {
        MangoServer.putText("en", "ERR_PASSWORD", "Localised: the password does not match");
        Activity stays = Harness.loginWithPassword("62", "81100004", "wrong-pwd");
        assertTrue(stays.getClass().getName(), stays instanceof PhonePwdLoginActivity);
        String shown = StSteps.dialogText("BaseActivity");
        assertTrue(shown, shown != null && shown.contains("Localised: the password does not match"));
    }
}
