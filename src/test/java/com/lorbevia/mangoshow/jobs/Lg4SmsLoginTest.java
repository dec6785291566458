/*
 * Walks from launch to SMS login. It switches to phone entry, enters the number, opens the SMS
 * screen, requests a code, then types the code the server issued and logs in.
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lg4SmsLoginTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LG4: from the password screen a user asks for an SMS code, types it and is logged in. */
    @Test
    public void smsCodeLoginReachesMain() throws Exception {
        Harness.launch();
        Harness.tap(R.id.iv_resort);
        Harness.type(R.id.et_phone, "81100001");
        Harness.tap(R.id.tv_next);
        Harness.tap(R.id.btn_login_sms);
        Harness.tap(R.id.sms_login_send_tv);
        // The send button is expected to be disabled right after a request.
        assertTrue(!Harness.view(R.id.sms_login_send_tv).isEnabled());
        // Exactly one /tour/sms call is recorded, carrying country code 62, which was never typed,
        // and the typed number. The whole JSON text is compared, so an extra field or a second
        // call fails this check.
        assertEquals("[{\"params\":{\"countryCode\":\"62\",\"phone\":\"81100001\"}}]", MangoServer.calls("/tour/sms").toString());

        // The code is read back from the server for that number rather than fixed in the test.
        Harness.type(R.id.sms_login_code_edt, MangoServer.smsCode("62", "81100001"));
        Activity shown = Harness.tap(R.id.sms_login_tv);
        assertTrue(shown.getClass().getName(), shown instanceof MainActivity);
        assertEquals(MangoServer.uidOf("62", "81100001"), UserManager.getInstance().getUser().getUid());
    }
}
