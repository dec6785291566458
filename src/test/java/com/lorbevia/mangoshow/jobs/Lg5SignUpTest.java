/*
 * Runs a full phone sign-up and follows it to the hot list. LoginSteps.signUpToProfile brings a
 * new number to the profile form. The test then triggers the gender check, answers the gallery
 * pick with a local file, trips the age gate before choosing a valid birthday, and submits. It
 * checks the register parameters and then skips the recommendations. The avatar must be uploaded
 * before the final tv_next so that its server URL is in the register call.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.MainActivity;
import com.lorbevia.mangoshow.ui.home.activity.RecommendActivity;
import com.lorbevia.mangoshow.ui.login.activity.FillProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lg5SignUpTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /**
     * LG5: a new number signs up from the start (SMS code, password, avatar from the
     * gallery, gender, birthday past the age gate), skips the recommended hosts and sees the
     * server's live hosts in the main screen's hot list.
     */
    @Test
    public void signUpByPhoneReachesHotList() throws Exception {
        Activity form = LoginSteps.signUpToProfile("85550001", "secret1");
        assertTrue(form.getClass().getName(), form instanceof FillProfileActivity);

        // Submitting with no gender chosen shows the select_gender_tips toast and stays on the
        // form.
        Harness.tap(R.id.tv_next);
        assertEquals(form.getString(R.string.select_gender_tips), ShadowToast.getTextOfLatestToast());

        Harness.tap(R.id.iv_avatar);
        LoginSteps.tapIn("choosePhotoDialog", R.id.from_album_tv);
        // The gallery pick is started for a result, so the test reads the pending intent and
        // answers it itself.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A small file in the cache dir is returned as the picked image. Its upload is what places
        // the avatar under the server's /files/ path.
        File png = new File(form.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload runs after the result, so the test waits before touching the form again.
        Harness.settle(2000);

        Harness.tap(R.id.tv_birthday);
        DatePicker picker = LoginSteps.dialog("datePickerDialog").getDialog().findViewById(R.id.date_dp);
        // DatePicker months are zero-based, so this is 1 January 2015. That date falls under the
        // age limit and opens confirmDialog with age_limit_tips.
        picker.updateDate(2015, 0, 1);
        Harness.settle(300);
        assertTrue(LoginSteps.texts(LoginSteps.dialog("confirmDialog").getDialog().getWindow().getDecorView())
                .contains(form.getString(R.string.age_limit_tips)));
        // Month 5 is June, so the field reads 1995-06-15.
        picker.updateDate(1995, 5, 15);
        Harness.settle(300);
        assertEquals("1995-06-15", ((TextView) Harness.view(R.id.tv_birthday)).getText().toString());

        Harness.view(R.id.rb_female).performClick();
        Activity next = Harness.tap(R.id.tv_next);
        assertTrue(next.getClass().getName(), next instanceof RecommendActivity);

        JsonObject reg = MangoServer.calls("/tour/register").get(0).getAsJsonObject("params");
        String avatar = reg.get("avatar").getAsString();
        assertTrue(avatar, avatar.startsWith(MangoServer.baseUrl() + "/files/"));
        assertFalse(reg.get("registerToken").getAsString().isEmpty());
        assertEquals("female", reg.get("gender").getAsString());
        // Unlike the third-party path, the phone sign-up sends the password chosen in
        // signUpToProfile.
        assertEquals("secret1", reg.get("pwd").getAsString());
        // The birthday is sent as epoch milliseconds of local midnight in the device time zone, so
        // the expected value is built the same way.
        assertEquals(LocalDate.of(1995, 6, 15).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), reg.get("birthday").getAsLong());
        // A positive uid for the new number shows the server created the account.
        assertTrue(MangoServer.uidOf("62", "85550001") > 0);

        Activity main = Harness.tap(R.id.tv_rec_skip);
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        // Waits for the hot list to load from the server.
        Harness.settle(3000);
        List<String> names = LoginSteps.hotListNames(main);
        // The list must contain the three expected hosts and leave out one other seeded user.
        assertTrue(names.toString(), names.containsAll(List.of("Ayu", "Nina", "Maya")));
        assertFalse(names.toString(), names.contains("Budi"));
    }
}
