/*
 * Logs out from the settings and confirms in the dialog, then checks that the login screen is
 * shown and that the session is gone from three places: the user database, the IM settings store
 * and UserManager's memory.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.data.repository.IMSettingsRepo;
import com.lorbevia.mangoshow.data.repository.UserRepo;
import com.lorbevia.mangoshow.ui.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Se8LogoutTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** SE8: log out in the settings, confirm: the login screen, no stored user or IM account. */
    @Test
    public void confirmedLogoutEndsSession() throws Exception {
        StSteps.openSettings();
        Harness.tap(R.id.setting_logout_view);
        // The dialog is found by its fragment tag; if none was shown, the lookup yields null and
        // the getDialog call below throws, failing the test.
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) Harness.top).getSupportFragmentManager().findFragmentByTag("confirmDialog");
        View ok = confirm.getDialog().findViewById(R.id.ok_tv);
        // performClick returns true only when a click listener ran, so this also checks that the
        // OK button is wired.
        assertTrue(ok.performClick());
        // The assertions below read Harness.top, so follow has to run first to reach the screen
        // the logout opened.
        Harness.follow();

        assertTrue(Harness.top.getClass().getName(), Harness.top instanceof LoginActivity);
        assertNull(new UserRepo().load());
        assertNull(new IMSettingsRepo().load());
        assertNull(UserManager.getInstance().getUser());
    }
}
