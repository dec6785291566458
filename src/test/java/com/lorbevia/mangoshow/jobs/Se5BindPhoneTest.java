package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.me.bindphone.BindPhoneActivity;
import com.lorbevia.mangoshow.ui.me.bindphone.BindPhoneSuccessActivity;
import com.lorbevia.mangoshow.ui.me.setting.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Se5BindPhoneTest {
    /**
     * SE5: a Facebook newcomer (no phone) sees "not bound" in the settings; binding Ayu's number
     * ends in the "already bound" dialog (F_DUPLICATE); a free number is bound with the new
     * password: the success screen shows and the server holds that number for this account.
     */
    @Test
    public void bindPhoneDuplicateThenFree() throws Exception {
        Harness.boot();
        Harness.launch();
        LoginSteps.facebookAnswers(LoginSteps.tapToOutside(R.id.facebook_tv), "fb-token-binder");
        Harness.view(R.id.rb_male).performClick();
        Harness.tap(R.id.tv_next);
        Harness.tap(R.id.tv_rec_skip);
        Harness.tap(R.id.me_tv);
        Harness.tap(R.id.iv_settings);
        assertEquals(Harness.top.getString(R.string.phone_unbound), ((TextView) Harness.view(R.id.setting_phone_binding_status_tv)).getText().toString());

        Activity bind = Harness.tap(R.id.setting_phone_binding_view);
        assertTrue(bind.getClass().getName(), bind instanceof BindPhoneActivity);
        bindWith(bind, "81100001");
        String dialog = String.join("\n", LoginSteps.dialogTexts("confirmDialog"));
        assertTrue(dialog, dialog.contains(Harness.top.getString(R.string.bind_phone_duplicated)));

        Harness.top = bind;
        bindWith(bind, "81234567");
        assertTrue(Harness.top.getClass().getName(), Harness.top instanceof BindPhoneSuccessActivity);
        assertEquals(UserManager.getInstance().getUser().getUid(), MangoServer.uidOf("62", "81234567"));

        // Back leaves the success screen for the settings, above which nothing of the bind stays.
        Activity success = Harness.top;
        success.onBackPressed();
        assertTrue(Harness.follow() instanceof SettingActivity);
        assertTrue(success.isFinishing());
        assertTrue((Harness.top.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** On the bind screen: number, SMS code from the server, then the new password. */
    private static void bindWith(Activity bind, String phone) throws Exception {
        String cc = ((TextView) Harness.view(R.id.bind_phone_tv_country_code)).getText().toString().replace("+", "");
        Harness.type(R.id.bind_phone_edt_phone, phone);
        Harness.tap(R.id.bind_phone_tv_send_sms);
        Harness.type(R.id.bind_phone_edt_sms_code, MangoServer.smsCode(cc, phone));
        Harness.tap(R.id.bind_phone_tv_action);
        Harness.type(R.id.bp_set_pwd_edt_pwd, "secret77");
        Harness.tap(R.id.bp_set_pwd_tv_action);
    }
}
