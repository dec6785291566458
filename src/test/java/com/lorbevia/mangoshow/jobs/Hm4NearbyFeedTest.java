/*
 * Drives the nearby tab end to end: the location tip dialog, the permission prompt, the location
 * service the app starts, a simulated GPS fix, reverse geocoding and the nearby request. A
 * Robolectric shadow replaces Geocoder so each lookup returns the same city and records whether it
 * ran on the main thread. The test then checks the coordinates sent to the server, the address in
 * the last check call and that the host nearest the fix heads the list.
 */
package com.lorbevia.mangoshow.jobs;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.service.lbs.LocationService;
import com.lorbevia.mangoshow.ui.home.fragment.HomeFragment;
import com.lorbevia.mangoshow.ui.home.fragment.NearbyLiveFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Hm4NearbyFeedTest.GeocoderBackend.class)
public class Hm4NearbyFeedTest {
    /** The device's geocoding backend: the address of a point is the city around it. */
    @Implements(Geocoder.class)
    public static class GeocoderBackend {
        /** Whether the last lookup ran on the main thread, which it blocks (a network call on a device). */
        static volatile boolean onMainThread;

        /**
         * Runs in place of Geocoder.getFromLocation; it ignores max and returns one address at the
         * given point with a fixed locality and country code.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Overwritten on each call, so it reflects only the last lookup; volatile because the
            // lookup may run on a worker thread while the test reads it on the main one.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            Address a = new Address(Locale.US);
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            a.setLocality("Kuala Lumpur");
            a.setCountryCode("MY");
            return Collections.singletonList(a);
        }
    }

    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** HM4: nearby tab → location tip → permission granted → the device's fix → hosts nearest that point. */
    @Test
    public void nearbyFeedUsesTheDeviceLocation() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        HomeSteps.tapTab(R.id.tab_sl, 3);
        // The tip is a child fragment of the home fragment, tagged locationTipDialog; confirming
        // it leads to the permission request read below.
        DialogFragment tip = (DialogFragment) HomeSteps.fragment(HomeFragment.class).getChildFragmentManager().findFragmentByTag("locationTipDialog");
        tip.getDialog().findViewById(R.id.btn_confirm).performClick();
        Harness.settle(300);

        // The system's permission prompt: the user allows.
        ShadowActivity.PermissionsRequest ask = shadowOf(Harness.top).getLastRequestedPermission();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        int[] granted = new int[ask.requestedPermissions.length];
        // The result is delivered by hand because no system prompt answers under Robolectric; the
        // grant above makes later permission checks agree with it.
        Harness.top.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
        Harness.settle(300);

        // Android creates the started service; then the device reports a fix next to Maya's live.
        Intent started;
        // Started services are queued in order and others may come first, so entries are skipped
        // until the location service's intent appears; if the queue runs dry,
        // getNextStartedService returns null and the loop throws.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started.getComponent() == null || !started.getComponent().getClassName().equals(LocationService.class.getName()));
        // Robolectric does not run a started service itself, so it is built from that intent and
        // driven through onCreate and onStartCommand.
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(3.15);
        fix.setLongitude(101.7);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to listeners registered with the shadowed
        // LocationManager.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Two seconds let the fix pass through geocoding and the nearby and check requests.
        Harness.settle(2000);
        // The lookup must have run off the main thread.
        assertFalse("geocoded on the main thread", GeocoderBackend.onMainThread);

        // The first nearby call must carry the fix's coordinates.
        JsonObject nearby = MangoServer.calls("/main/list/nearby").get(0).getAsJsonObject("params");
        assertEquals(3.15, nearby.get("latitude").getAsDouble(), 1e-9);
        assertEquals(101.7, nearby.get("longitude").getAsDouble(), 1e-9);
        // Only the last recorded check call is inspected; it must carry the geocoded locality as
        // its address.
        List<JsonObject> checks = MangoServer.calls("/tour/check");
        assertEquals("Kuala Lumpur", checks.get(checks.size() - 1).getAsJsonObject("params").get("address").getAsString());
        RecyclerView list = HomeSteps.fragment(NearbyLiveFragment.class).getView().findViewById(R.id.anchors_rv);
        // The host nearest 3.15, 101.7 must head the list.
        assertEquals("Maya", HomeSteps.text(HomeSteps.row(list, 0), R.id.tv_name));
    }
}
