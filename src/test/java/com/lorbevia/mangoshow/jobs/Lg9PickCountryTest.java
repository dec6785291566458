/*
 * Walks from the phone-entry screen into the country picker, types 66 to filter the list down to
 * Thailand alone and taps it, which finishes the picker. The picker's result is handed back to the
 * phone screen by hand. The chosen code must then appear on that screen, on the password screen
 * after Next, and in the /tour/phone request.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.login.activity.PhonePwdLoginActivity;
import com.lorbevia.mangoshow.ui.login.activity.SelectCountryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lg9PickCountryTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LG9: on the phone screen the user filters the countries by code, picks Thailand and goes on with a Thai number. */
    @Test
    public void pickedCountryIsUsed() throws Exception {
        Harness.launch();
        Activity phone = Harness.tap(R.id.iv_resort);
        Activity picker = Harness.tap(R.id.ll_select_country);
        assertTrue(picker.getClass().getName(), picker instanceof SelectCountryActivity);
        Harness.type(R.id.select_country_word_edt, "66");
        RecyclerView rows = Harness.view(R.id.select_country_rv);
        // Typing the code leaves one match in the adapter, so row 0 is the only candidate.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Thailand", ((TextView) rows.getChildAt(0).findViewById(R.id.country_name_tv)).getText().toString());
        rows.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());

        // Robolectric does not pass a finished activity's result back by itself; returnResult
        // delivers it and makes the phone screen the top again.
        LoginSteps.returnResult(phone, picker);
        assertEquals("66", ((TextView) Harness.view(R.id.country_code)).getText().toString());
        Harness.type(R.id.et_phone, "81100002");
        Activity pwd = Harness.tap(R.id.tv_next);
        assertTrue(pwd.getClass().getName(), pwd instanceof PhonePwdLoginActivity);
        assertEquals("66", ((TextView) Harness.view(R.id.phone_pwd_country_code_tv)).getText().toString());
        // The first /tour/phone call is the one Next sent with the picked code.
        assertEquals("66", MangoServer.calls("/tour/phone").get(0).getAsJsonObject("params").get("countryCode").getAsString());
    }
}
