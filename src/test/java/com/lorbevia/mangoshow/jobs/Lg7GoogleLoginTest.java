/*
 * Drives Google sign-in end to end under Robolectric. The first tap on the Google button only
 * raises the privacy consent dialog. Once that is accepted, a second tap starts the sign-in screen
 * for a result. The test answers that start itself with a built account and a success status, then
 * follows the app to the main screen. It checks the id token the app sent to the server and the
 * user it stored.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lg7GoogleLoginTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /**
     * LG7: Google sign-in through play-services-auth: the privacy consent first, then the sign-in
     * screen answers as Google's does on a device (the signed-in account with its id token).
     */
    @Test
    public void googleLoginReachesMain() throws Exception {
        Activity login = Harness.launch();
        // Null here means the first tap started nothing for a result, because consent has not been
        // given yet; the positive button then accepts it.
        assertTrue(LoginSteps.tapToOutside(R.id.google_tv) == null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Harness.settle(300);
        ShadowActivity.IntentForResult started = LoginSteps.tapToOutside(R.id.google_tv);
        // The app starts sign-in with request code 100, and the answer below goes back under that
        // same started intent.
        assertEquals(100, started.requestCode);
        // Expiry is the current time in seconds plus 3600, so the token stays valid for an hour of
        // the test.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"10004\",\"tokenId\":\"google-id-token-budi\",\"email\":\"budi@example.com\","
                + "\"displayName\":\"Budi\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"budi\","
                + "\"grantedScopes\":[\"openid\",\"profile\",\"email\"]}");
        Intent answer = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, answer);
        Activity main = Harness.follow();
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        assertEquals("google-id-token-budi", MangoServer.calls("/tour/login/googleplus").get(0).getAsJsonObject("params").get("idToken").getAsString());
        // The stored user must be the one the fake server knows for 62/81100004.
        assertEquals(MangoServer.uidOf("62", "81100004"), UserManager.getInstance().getUser().getUid());
    }
}
