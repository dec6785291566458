/*
 * Checks the delayed upload of the host's saved location. A JSON fix is written to the "location"
 * prefs before going live. No updateAnchorLocation call is recorded right after start. After the
 * main looper is advanced 10 seconds, the first recorded call carries city and country joined into
 * one address, plus the raw coordinates.
 */
package com.lorbevia.mangoshow.jobs;

import android.content.Context;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.server.MangoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lb6HostLocationTest {
    /** LB6: with a location fix saved, the host's position is uploaded 10 s after the live starts, not before. */
    @Test
    public void locationUploadedTenSecondsAfterStart() throws Exception {
        Harness.boot();
        // commit writes synchronously, so the fix is stored before goLive starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("location", Context.MODE_PRIVATE).edit()
                .putString("location", "{\"latitude\":-6.2,\"longitude\":106.8,\"city\":\"Jakarta\",\"countryName\":\"Indonesia\"}").commit();
        LiveSteps.goLive();
        // Nothing may be sent at start; the upload is deferred.
        assertTrue(MangoServer.calls("/live/updateAnchorLocation").isEmpty());
        // Advancing the main looper clock by exactly 10 seconds runs the delayed task. The settle
        // that follows lets the request reach the server before its calls are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Harness.settle(1000);
        JsonObject p = MangoServer.calls("/live/updateAnchorLocation").get(0).getAsJsonObject("params");
        // The address is the saved city and countryName joined by a comma and a space.
        assertEquals("Jakarta, Indonesia", p.get("address").getAsString());
        assertEquals(-6.2, p.get("latitude").getAsDouble(), 1e-9);
        assertEquals(106.8, p.get("longitude").getAsDouble(), 1e-9);
    }
}
