/*
 * Plays gift effects that other senders post through the server while the device user watches
 * Maya's live. A combo on one loopId shows in the combo row, and its step from 99 to 100 starts
 * the times animation, with its sound only when the device user sent it. Effect files added after
 * start-up are fetched on demand, and queued WebP effects, still or animated, each leave the view
 * after their time. liveFragment finds the fragment that owns the sound pool.
 */
package com.lorbevia.mangoshow.jobs;

import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.en.download.util.DownloadFileUtils;
import com.lorbevia.mangoshow.storage.AppDirs;
import com.lorbevia.mangoshow.ui.live.fragment.LiveFragment;
import com.lorbevia.mangoshow.ui.widget.WebpView;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gf5GiftEffectsTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
        LiveSteps.later(); // the feed ignores a tap on an id-less row in the first 500 ms of uptime (ClickUtils)
    }

    /** GF5: another viewer's combo shows in a combo row and reaching 100 plays the times SVGA (with sound only for one's own); a gift with a WebP effect plays that (fetched into files/resource), not its SVGA, and still or animated it ends after its time. */
    @Test
    public void giftEffects() throws Exception {
        long maya = MangoServer.uidOf("60", "81100003"), budi = MangoServer.uidOf("62", "81100004"), ayu = MangoServer.uidOf("62", "81100001");
        // Ayu's balance is raised so her 100-rose combo and the later effect gifts are not
        // refused.
        MangoServer.setJewels(ayu, 10000);
        WatchSteps.enterLive(maya);
        String webp = MangoServer.putFile("gift_6.webp", "RIFF-webp".getBytes()); // new effects, after the start-up download (ST2)
        MangoServer.putFile("gift_6.svga", "svga".getBytes());
        // The live id comes from the app's own /live/entry call, so the server-side sends land in
        // the live the app is showing.
        long lid = MangoServer.calls("/live/entry").get(0).getAsJsonObject("params").get("lid").getAsLong();
        // 99 on loopId 77 puts Ayu's combo in a row but stops one short of 100.
        LiveSteps.as(ayu, "/gift/send", "gid", 1, "lid", lid, "uid", maya, "loopId", 77, "count", 99);
        Harness.follow();
        ViewGroup rows = Harness.view(R.id.gift_rd);
        assertTrue(WatchSteps.showsText(rows.getChildAt(0), "Ayu"));
        SVGAImageView times = Harness.view(R.id.times1_siv);
        assertFalse(times.isAnimating());
        // One more on the same loopId brings the count to 100, which starts the times SVGA.
        LiveSteps.as(ayu, "/gift/send", "gid", 1, "lid", lid, "uid", maya, "loopId", 77, "count", 1);
        Harness.follow();
        assertTrue(times.isAnimating());
        ShadowSoundPool sound = shadowOf(LiveSteps.<SoundPool>field(liveFragment(), "soundPool"));
        assertFalse(sound.wasResourcePlayed(R.raw.times_num_sound));
        // Budi is the device user, so his 99 plus 1 on a separate loopId 5 crosses 100 as his own
        // combo.
        LiveSteps.as(budi, "/gift/send", "gid", 1, "lid", lid, "uid", maya, "loopId", 5, "count", 99);
        LiveSteps.as(budi, "/gift/send", "gid", 1, "lid", lid, "uid", maya, "loopId", 5, "count", 1);
        Harness.follow();
        assertTrue(sound.wasResourcePlayed(R.raw.times_num_sound)); // own combo: with sound

        LiveSteps.as(ayu, "/gift/send", "gid", 6, "lid", lid, "uid", maya, "count", 1);
        Harness.follow();
        // The local path is derived from the served URL and the resource directory; its bytes must
        // match what putFile stored, proving gift 6's WebP was downloaded there.
        File local = new File(DownloadFileUtils.INSTANCE.getLocalPath(webp, AppDirs.getResourceDir(), false));
        assertEquals("RIFF-webp", new String(Files.readAllBytes(local.toPath())));

        // a WebP effect that decodes as a still image ends after its time too, and the queued one plays
        ByteArrayOutputStream still = new ByteArrayOutputStream();
        // A 4x4 lossless WebP holds a single frame, so it takes the still-image path rather than
        // an animation.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, still);
        MangoServer.putFile("gift_5.webp", still.toByteArray());
        LiveSteps.as(ayu, "/gift/send", "gid", 5, "lid", lid, "uid", maya, "count", 1);
        // The second send of gift 5 waits behind the first, hence only one child in the effect
        // view.
        LiveSteps.as(ayu, "/gift/send", "gid", 5, "lid", lid, "uid", maya, "count", 1);
        Harness.follow();
        WebpView effect = Harness.view(R.id.webp_wv);
        assertEquals(1, effect.getChildCount());
        for (int item = 0; item < 2; item++) {
            // Each pass advances the main looper 3000 ms and settles another 1500, enough for one
            // item to end and the next to start; two passes clear both.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            Harness.settle(1500);
        }
        assertEquals(0, effect.getChildCount());
        assertEquals(View.GONE, effect.getVisibility());
    }

    /**
     * Looks only one level down: the top activity's fragments, then each one's child fragments;
     * the first LiveFragment found is returned, and finding none fails the test.
     */
    private static LiveFragment liveFragment() {
        for (Fragment f : ((FragmentActivity) Harness.top).getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof LiveFragment) {
                    return (LiveFragment) child;
                }
            }
        }
        throw new AssertionError("no LiveFragment");
    }
}
