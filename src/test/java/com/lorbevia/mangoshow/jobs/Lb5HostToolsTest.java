/*
 * Puts the host into a running live and drives the more panel, one option per reopening of the
 * panel. Each option is checked against the AlivcLivePushConfig and AlivcLivePusher read by
 * reflection from the activity's streamPusher. A final tap on the status text must reconnect the
 * push and leave the pusher pushing.
 */
package com.lorbevia.mangoshow.jobs;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePusher;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.LivePushState;
import com.lorbevia.mangoshow.data.model.manager.LivePushStateLiveData;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lb5HostToolsTest {
    /** LB5: in a running live the host's more panel flips and mirrors the pusher's camera and opens beauty/effects; the line button reconnects the push. */
    @Test
    public void moreToolsReachPusher() throws Exception {
        Harness.boot();
        LivePushActivity push = LiveSteps.goLive();
        // Both objects are read once up front, so the checks below see changes made on these same
        // instances.
        AlivcLivePushConfig config = LiveSteps.field(LiveSteps.field(push, "streamPusher"), "config");
        AlivcLivePusher pusher = LiveSteps.field(LiveSteps.field(push, "streamPusher"), "livePusher");
        int facing = config.getCameraType();
        more(R.id.tv_flip);
        // Only a change of camera type is checked, not which camera it switched to.
        assertNotEquals(facing, config.getCameraType());
        more(R.id.tv_mirror);
        // Mirror must apply to both the preview and the pushed stream.
        assertTrue(pusher.isPreviewMirror() && pusher.isPushMirror());
        more(R.id.btn_first);
        assertNotNull(LiveSteps.fragment("beautySettingDialog"));
        more(R.id.btn_second);
        assertNotNull(LiveSteps.fragment("mEffectSettingDialog"));

        LiveSteps.later();
        Harness.tap(R.id.live_status_tv);
        // The reconnect outcome is read from the app-wide LivePushStateLiveData singleton.
        assertEquals(LivePushState.RECONNECT_SUCCEED, LivePushStateLiveData.getInstance().getValue());
        assertTrue(pusher.isPushing());
    }

    /**
     * Calls LiveSteps.later(), opens the panel from more_iv, and clicks the given option id inside
     * the anchorMoreDialog fragment.
     */
    private static void more(int option) throws Exception {
        LiveSteps.later();
        Harness.tap(R.id.more_iv);
        LiveSteps.click(LiveSteps.root(LiveSteps.fragment("anchorMoreDialog")), option);
    }
}
