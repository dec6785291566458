/*
 * Drives the beauty settings dialog on the push screen and checks that each change reaches two
 * places: the "filter" and "beauty" SharedPreferences files, and the parameter map of the renderer
 * held by the activity's rtcEngine. The steps run in a fixed order. The test opens the push screen
 * and the dialog, picks a filter, moves its slider and the first beauty slider, then waits and
 * asserts. It then resets through a confirm dialog and asserts the defaults again.
 */
package com.lorbevia.mangoshow.jobs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import render.beauty.BeautyRenderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lb3BeautyFilterTest {
    /** LB3: picking a filter, moving its slider and a beauty slider reach the renderer and prefs; reset restores 0.7 / defaults. */
    @Test
    public void filterAndBeautySlidersThenReset() throws Exception {
        Harness.boot();
        LiveSteps.openPush();
        Harness.tap(R.id.ib_beauty);
        View panel = LiveSteps.root(LiveSteps.fragment("beautySettingDialog"));
        ((RecyclerView) panel.findViewById(R.id.rv_filter)).findViewHolderForAdapterPosition(2).itemView.performClick();
        ((SeekBar) panel.findViewById(R.id.sb_filter)).setProgress(40);
        // Adapter position 0 of the beauty list is the slider asserted below under the "color" key
        // and the ColorLevel parameter. It starts at the 0.75 default that reset must bring back.
        SeekBar color = ((RecyclerView) panel.findViewById(R.id.rv_beauty)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sl_beauty);
        // A single DPAD-right key press moves the bar by one key step. The expected value is
        // therefore read back from the bar instead of being hard-coded.
        color.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Gives the listeners' writes time to run before prefs and renderer are read.
        Harness.settle(300);

        SharedPreferences filters = Harness.top.getSharedPreferences("filter", Context.MODE_PRIVATE);
        SharedPreferences beauty = Harness.top.getSharedPreferences("beauty", Context.MODE_PRIVATE);
        // The renderer is reached through two reflective field reads: the activity's rtcEngine,
        // then its kit. Its getParams map holds the keys checked below.
        Map<String, Object> renderer = ((BeautyRenderer) LiveSteps.field(LiveSteps.field(Harness.top, "rtcEngine"), "kit")).getParams();
        assertEquals(2, filters.getInt("select_index", -1));
        // The filter picked at adapter position 2 stores its intensity under its own name.
        // Progress 40 on the filter bar becomes 0.4 there and in FilterIntensity.
        assertEquals(0.4f, filters.getFloat("fennen1", 0), 1e-6);
        assertEquals("fennen1", renderer.get("FilterName"));
        assertEquals(0.4f, (Float) renderer.get("FilterIntensity"), 1e-6);
        float moved = color.getProgress() / 100f; // a step right of the 0.75 default
        assertTrue(moved > 0.75f);
        assertEquals(moved, beauty.getFloat("color", 0), 1e-6);
        assertEquals(moved, (Float) renderer.get("ColorLevel"), 1e-6);

        LiveSteps.click(panel, R.id.tv_reset);
        LiveSteps.click(LiveSteps.root(LiveSteps.fragment("resetConfirmDialog")), R.id.ok_tv);
        // Reset returns the selection to index 1. The fennen1 key still exists afterwards with
        // 0.7, not the getFloat fallback of 0, so the stored intensity is rewritten rather than
        // removed.
        assertEquals(1, filters.getInt("select_index", -1));
        assertEquals(0.7f, filters.getFloat("fennen1", 0), 1e-6);
        assertEquals(0.75f, beauty.getFloat("color", 0), 1e-6);
        // Reset pushes the beauty default back to the renderer as well, not only to the prefs.
        assertEquals(0.75f, (Float) renderer.get("ColorLevel"), 1e-6);
    }
}
