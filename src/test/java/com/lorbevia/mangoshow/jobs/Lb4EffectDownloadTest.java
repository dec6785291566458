/*
 * Checks the sticker download path end to end. A bundle is put on the test MangoServer, and the
 * effect dialog lists it as its last entry. A first tap downloads it into the app's effect folder,
 * and a second tap hands the local file to the beauty renderer. Both taps go through tapItem,
 * whose fixed wait is what lets the download and the apply finish before each set of asserts.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.en.download.util.FileNames;
import com.faceunity.entity.Effect;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.beauty.Sticker;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.storage.AppDirs;
import com.lorbevia.mangoshow.ui.live.adapter.EffectAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import render.beauty.BeautyRenderer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lb4EffectDownloadTest {
    /** LB4: a server sticker is downloaded by the Kotlin downloader into the effect folder, its progress reaches EffectAdapter, then a tap applies it. */
    @Test
    public void stickerDownloadsThenApplies() throws Exception {
        Harness.boot();
        // The content is arbitrary; the test only needs it back byte for byte from the downloaded
        // file.
        byte[] bundle = "bundle:sunglasses v2".getBytes();
        String url = MangoServer.putFile("sticker_2.bundle", bundle);
        LiveSteps.openPush();
        Harness.tap(R.id.ib_effect);
        RecyclerView list = LiveSteps.root(LiveSteps.fragment("mEffectSettingDialog")).findViewById(R.id.rv_effects);
        EffectAdapter adapter = (EffectAdapter) list.getAdapter();
        // The list holds two entries beyond the Sticker values, with the server sticker placed
        // last.
        assertEquals(Sticker.values().length + 2, adapter.getItemCount());
        int last = adapter.getItemCount() - 1;
        Effect glasses = adapter.getItem(last);
        // Before download the item's path is the URL that putFile returned and its state is 2.
        // After the first tap both change, as checked below.
        assertEquals(url, glasses.getPath());
        assertEquals(2, glasses.getState());

        tapItem(list, last);
        // The expected file is built from the URL with FileNames.getFileName inside AppDirs'
        // effect folder, not from a fixed name.
        File file = new File(AppDirs.getEffectDir(), FileNames.Companion.getFileName(url, false));
        assertArrayEquals(bundle, Files.readAllBytes(file.toPath()));
        // The same Effect object read before the tap now reports state 3 and the local absolute
        // path in place of the URL.
        assertEquals(3, glasses.getState());
        assertEquals(file.getAbsolutePath(), glasses.getPath());

        // A second tap on the downloaded item applies it instead of downloading again.
        tapItem(list, last);
        BeautyRenderer renderer = LiveSteps.field(LiveSteps.field(Harness.top, "rtcEngine"), "kit");
        assertEquals(file.getAbsolutePath(), renderer.getEffect().getPath());
        assertEquals("glasses", LiveSteps.text(Harness.top.getWindow().getDecorView(), R.id.effect_des_tv));
    }

    /**
     * Clicks the cs_container child rather than the item view itself, then waits 2000 ms so the
     * work started by the click can finish before the caller asserts. The view holder must already
     * be bound, or findViewHolderForAdapterPosition returns null and this throws.
     */
    private static void tapItem(RecyclerView list, int position) throws Exception {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        item.findViewById(R.id.cs_container).performClick();
        Harness.settle(2000);
    }
}
