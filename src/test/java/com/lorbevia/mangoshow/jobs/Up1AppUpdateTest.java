/*
 * Checks the app update path. With MangoServer offering version 9.9, logging in shows a
 * "versionDialog" with the offer text. Tapping update is followed by an OK result for the
 * unknown-sources settings screen, fed back to the main activity. After that, exactly one
 * DownloadManager request for the 9.9 APK URL is queued and an "apkDownloadDialog" is shown. The
 * boot step installs a package under the system download provider's name before the test runs.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Up1AppUpdateTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
        // The device's download provider (its enabled state is what DownloadManagerUtil checks).
        PackageInfo downloads = new PackageInfo();
        // A bare PackageInfo carrying only the name is enough for Robolectric's package manager to
        // list the package.
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);
    }

    /** UP1: the server offers 9.9 → update dialog; Update → install permission granted in settings → DownloadManager gets the APK URL. */
    @Test
    public void updateEnqueuesTheApkDownload() throws Exception {
        // Set before login so the version check made on entering the main screen already sees 9.9.
        MangoServer.setLatestVersion("9.9", false);
        Activity main = Harness.loginWithPassword("62", "81100004", "mango123");
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("versionDialog");
        assertNotNull(dialog);
        assertEquals("Version 9.9 is available", ((TextView) dialog.getDialog().findViewById(R.id.version_update_info)).getText().toString());
        dialog.getDialog().findViewById(R.id.version_update).performClick();
        Harness.settle(300);

        // The settings screen for installing unknown apps: the user allows and comes back.
        Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + main.getPackageName()));
        // receiveResult delivers RESULT_OK to the main activity for a started activity whose
        // intent matches this one, as if the user allowed installs and came back.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Harness.settle(300);

        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // One request: the download is queued once, after the settings result arrives.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0); // the first id the provider hands out
        // The expected URL is the server's base URL plus /files/mango-9.9.apk, so it carries the
        // version offered above.
        assertEquals(MangoServer.baseUrl() + "/files/mango-9.9.apk", shadowOf(request).getUri().toString());
        assertNotNull(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("apkDownloadDialog"));
    }
}
