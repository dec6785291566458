/*
 * Checks the settings screen of an account that already has a phone bound, then follows the phone
 * row to the bound screen and on to changing the password by SMS. Each test starts from
 * Harness.boot in the @Before method, and StSteps.openSettings reaches the settings. After every
 * tap the test reads Harness.top as the screen now shown, then checks its class and the exact text
 * of a TextView.
 */
package com.lorbevia.mangoshow.jobs;

import android.widget.TextView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.me.bindphone.BoundActivity;
import com.lorbevia.mangoshow.ui.me.bindphone.ChangePwdSmsActivity;
import com.lorbevia.mangoshow.ui.me.setting.activity.SettingActivity;
import com.lorbevia.mangoshow.util.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Se6BoundPhoneTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** SE1 + SE6: the settings show the version and "bound" (server F_DUPLICATE); the phone row opens the bound screen with the number. */
    @Test
    public void settingsShowBoundPhone() throws Exception {
        StSteps.openSettings();
        assertTrue(Harness.top instanceof SettingActivity);
        // The version row must show exactly what AppUtil.getVersionName reports for the running
        // activity.
        assertEquals(AppUtil.getVersionName(Harness.top), ((TextView) Harness.view(R.id.setting_version_tv)).getText().toString());
        assertEquals(Harness.top.getString(2131755076), ((TextView) Harness.view(R.id.setting_phone_binding_status_tv)).getText().toString());

        Harness.tap(R.id.setting_phone_binding_view);
        assertTrue(Harness.top.getClass().getName(), Harness.top instanceof BoundActivity);
        // The bound screen puts "+" before the country code and two spaces before the number, and
        // the text must match character for character.
        assertEquals("+62  81100004", ((TextView) Harness.view(R.id.tvPhoneNumber)).getText().toString());

        // "Next" goes on to changing the password by an SMS code to that number.
        Harness.tap(R.id.tvNext);
        assertTrue(Harness.top.getClass().getName(), Harness.top instanceof ChangePwdSmsActivity);
        // The change-password screen shows the same number with no "+" and a tab between the code
        // and the number.
        assertEquals("62\t81100004", ((TextView) Harness.view(R.id.tvPhoneNumber)).getText().toString());
    }
}
