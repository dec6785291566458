/*
 * Walks a user through the live settings screen and then starts a password live. The push screen
 * is opened and quit once first, then each control is driven: a cover from the album with its
 * upload, a tag pick, the ticket, public and password modes and how they enable the start button,
 * the beauty and effect panels, and the camera flip. Finally it checks the /live/on request built
 * from the form, that the pusher streams to a URL ending in the stream name sent there, and that
 * the live container fragment is shown.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePusher;
import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;
import com.lorbevia.mangoshow.ui.live.fragment.LiveContainerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lb2LiveSettingsTest {
    /** LB2: every button of the live settings reaches its handler; a 4-digit password live starts and pushes. */
    @Test
    public void settingsButtonsThenStart() throws Exception {
        Harness.boot();
        Activity main = LiveSteps.login();
        Activity first = Harness.tap(R.id.live_tab);
        // The quit button must finish the push screen while the main activity stays below it.
        Harness.tap(R.id.iv_quit);
        assertTrue(first.isFinishing());

        // Harness.top is pointed back at the main activity by hand, so the next tap finds the live
        // tab there.
        Harness.top = main;
        // Without this wait the second tap on the live tab falls in the fast-click interval and is
        // dropped.
        LiveSteps.later();
        LivePushActivity push = (LivePushActivity) Harness.tap(R.id.live_tab);
        // Both views are kept so their state can be checked after the taps that follow.
        View settings = Harness.view(R.id.dv_root), start = Harness.view(R.id.tv_start);

        // cover: the album picker's image is uploaded and becomes the cover
        Harness.tap(R.id.iv_cover);
        // The album option of the photo dialog must take the click.
        View album = LiveSteps.root(LiveSteps.fragment("choosePhotoDialog")).findViewById(R.id.from_album_tv);
        assertTrue(album.performClick());
        Harness.settle(300);
        // The picker is an ACTION_GET_CONTENT request; it is answered with a real 8 by 8 PNG in
        // the cache dir so decoding and the upload can run.
        ShadowActivity.IntentForResult pick = shadowOf(push).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = new File(push.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(push).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Harness.settle(2000);
        // One token request shows the upload began.
        assertEquals(1, MangoServer.calls("/file/get/token").size());

        // tag: the picked tag replaces the label
        Harness.tap(R.id.tv_label);
        View tags = LiveSteps.root(LiveSteps.fragment("selectTagDialog"));
        ((RecyclerView) tags.findViewById(R.id.rv_tag)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 is picked, then confirmed with iv_ok; the label must then read Chat.
        LiveSteps.click(tags, R.id.iv_ok);
        assertEquals("Chat", LiveSteps.text(push.getWindow().getDecorView(), R.id.tv_label));

        // modes: ticket needs a price, password exactly four digits, public nothing
        Harness.tap(R.id.rb_ticket_live);
        RecyclerView tickets = Harness.view(R.id.rv_ticket);
        assertEquals(View.VISIBLE, tickets.getVisibility());
        // Ticket mode with no price keeps start disabled until the first price row is tapped.
        assertFalse(start.isEnabled());
        tickets.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(start.isEnabled());
        Harness.tap(R.id.rb_public_live);
        assertEquals(View.GONE, tickets.getVisibility());
        assertTrue(start.isEnabled());
        Harness.tap(R.id.rb_pwd_live);
        assertEquals(View.VISIBLE, Harness.view(R.id.nv_pwd).getVisibility());
        // Two digits keep start disabled; the second call makes the field 1234, the passphrase
        // checked in /live/on below.
        Harness.type(R.id.editView, "12");
        assertFalse(start.isEnabled());
        Harness.type(R.id.editView, "34");
        assertTrue(start.isEnabled());

        // beauty and effect panels hide the settings until cancelled
        for (int[] panel : new int[][]{{R.id.ib_beauty, 0}, {R.id.ib_effect, 1}}) {
            Harness.tap(panel[0]);
            DialogFragment dialog = LiveSteps.fragment(panel[1] == 0 ? "beautySettingDialog" : "mEffectSettingDialog");
            assertEquals(View.GONE, settings.getVisibility());
            // Cancelling the dialog must bring the settings back.
            dialog.getDialog().cancel();
            Harness.settle(200);
            assertEquals(View.VISIBLE, settings.getVisibility());
        }

        // camera flip switches the pusher's camera
        AlivcLivePushConfig config = LiveSteps.field(LiveSteps.field(push, "streamPusher"), "config");
        int facing = config.getCameraType();
        Harness.tap(R.id.ib_camera_flip);
        // Only a change of camera is checked, not which one is now in use.
        assertNotEquals(facing, config.getCameraType());

        // start: /live/on with the form, then the push goes to the prepared URL
        Harness.tap(R.id.tv_start);
        LiveSteps.later(); // the request leaves 500 ms after the live topics are subscribed
        // follow picks up whatever the start tap led to.
        Harness.follow();
        List<JsonObject> on = MangoServer.calls("/live/on");
        assertEquals(1, on.size());
        JsonObject p = on.get(0).getAsJsonObject("params");
        // secret and the 1234 passphrase come from the password mode.
        assertTrue(p.get("secret").getAsBoolean());
        assertEquals("1234", p.get("ticketPassphase").getAsString());
        assertEquals("Chat", p.getAsJsonArray("tagList").get(0).getAsString());
        // The cover must be the uploaded file, not a default avatar.
        assertTrue(p.get("coverUrl").getAsString(), p.get("coverUrl").getAsString().contains("/files/"));
        assertFalse(p.get("coverUrl").getAsString().contains("avatar_"));
        AlivcLivePusher pusher = LiveSteps.field(LiveSteps.field(push, "streamPusher"), "livePusher");
        assertTrue(pusher.isPushing());
        // The push URL must end in /live/ plus the stream name sent in the same request.
        assertTrue(pusher.getPushUrl().endsWith("/live/" + p.get("streamName").getAsString()));
        // The live container fragment in fragment_container_view marks the live as started.
        assertTrue(push.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof LiveContainerFragment);
    }
}
