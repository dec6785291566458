package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.ui.login.activity.PhonePwdLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lg3WrongPasswordTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LG3: a wrong password shows the server's message and the user stays on the password screen. */
    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        Activity shown = Harness.loginWithPassword("62", "81100004", "not-mine");
        assertTrue(shown.getClass().getName(), shown instanceof PhonePwdLoginActivity);
        assertTrue(LoginSteps.dialogTexts("BaseActivity").toString(), LoginSteps.dialogTexts("BaseActivity").contains("Wrong password"));
    }
}
