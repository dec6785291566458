/*
 * Follows the forgot-password path from launch. It goes through phone entry, the forget link and
 * an SMS code read from the server, then sets a new password. Back on the password login screen,
 * that new password must log in.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.widget.TextView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.MainActivity;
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
public class Lg6ResetPasswordTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LG6: a user who forgot the password resets it by SMS code and logs in with the new one. */
    @Test
    public void resetPasswordThenLogIn() throws Exception {
        Harness.launch();
        Harness.tap(R.id.iv_resort);
        Harness.type(R.id.et_phone, "81100001");
        Harness.tap(R.id.tv_next);
        Harness.tap(R.id.to_forget_password);
        Harness.tap(R.id.tv_send_sms);
        Harness.type(R.id.et_sms_code, MangoServer.smsCode("62", "81100001"));
        // tv_action submits the code; only then can the new password be typed.
        Harness.tap(R.id.tv_action);
        Harness.type(R.id.set_pwd_edt, "secret2");
        Activity back = Harness.tap(R.id.set_pwd_action_tv);
        // Setting the password returns to the password login screen instead of logging in.
        assertTrue(back.getClass().getName(), back instanceof PhonePwdLoginActivity);
        // The phone number carries over from the reset flow into the login screen.
        assertEquals("81100001", ((TextView) Harness.view(R.id.phone_pwd_phone_tv)).getText().toString());

        Harness.type(R.id.phone_pwd_edt, "secret2");
        // Logging in with the new password proves the server stored it.
        Activity main = Harness.tap(R.id.to_login_button);
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
    }
}
