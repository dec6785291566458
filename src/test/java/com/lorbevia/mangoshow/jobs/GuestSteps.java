package com.lorbevia.mangoshow.jobs;

import android.Manifest;
import android.view.View;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.live.activity.LivePlayActivity;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Steps the guest-live tests share. */
final class GuestSteps {
    private GuestSteps() {
    }

    /** After Harness.boot(): Budi enters that host's live, grants camera/mic/storage and taps the guest-live button; returns the dialog's views. */
    static View openGuestDialog(long hostUid) throws Exception {
        WatchSteps.enterLive(hostUid);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Harness.tap(R.id.guest_live_fl);
        return LiveSteps.root(LiveSteps.fragment("guestLiveDialog"));
    }

    /** openGuestDialog, a video application, and the host accepting it from her own device; returns the player screen in guest live. */
    static LivePlayActivity becomeGuest(long hostUid) throws Exception {
        LiveSteps.click(openGuestDialog(hostUid), R.id.join_video);
        LivePlayActivity play = (LivePlayActivity) Harness.top;
        LiveSteps.as(hostUid, "/live/guest/join/accept", "lid", play.getAnchor().getLive().getLiveId(),
                "uid", MangoServer.uidOf("62", "81100004"));
        WatchSteps.advance(1000);
        for (int i = 0; i < 40 && !joined(play); i++) { // the mixer is built on a worker thread first
            WatchSteps.advance(250);
        }
        return play;
    }

    /** Whether the player's RTC engine (the stand-in) is in a channel. */
    static boolean joined(LivePlayActivity play) throws Exception {
        Object rtc = LiveSteps.field(play, "rtcEngine");
        return rtc != null && LiveSteps.field(LiveSteps.field(rtc, "rtcEngine"), "channel") != null;
    }
}
