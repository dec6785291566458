/*
 * Checks the reminder to turn notifications on. After login, notifications are switched off in
 * Robolectric's shadow NotificationManager and the user follows a host. Opening the Me page then
 * raises a "confirmDialog" that holds the reminder text. Confirming it and posting a RefreshEvent
 * right away must not raise the dialog again. Each test starts from Harness.boot() in its @Before
 * method.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.NotificationManager;
import android.content.Context;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.event.RefreshEvent;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.vm.RelationViewModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class St9NotificationRemindTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** ST9: notifications off and the Me page finds a followed host → reminder dialog; a second load at once shows none (3-day rule). */
    @Test
    public void remindOnceWhenFollowingWithNotificationsOff() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        // Notifications are disabled before the Me page opens, so they are already off when the
        // page's data arrives.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // observeForever makes the returned LiveData active without a lifecycle owner, and the
        // empty callback ignores the result. The settle that follows lets the follow finish before
        // the Me page is opened.
        new RelationViewModel().followUser(true, MangoServer.uidOf("62", "81100001")).observeForever(r -> { });
        Harness.settle(1500);

        Harness.tap(R.id.me_tv); // the Me page loads /user/get: followCount 1
        String shown = StSteps.dialogText("confirmDialog");
        // The shown text is passed as the failure message, so a failing run prints what the dialog
        // held.
        assertTrue(shown, shown != null && shown.contains(Harness.top.getString(R.string.msg_notification_remind_open)));
        ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) Harness.top).getSupportFragmentManager()
                .findFragmentByTag("confirmDialog")).getDialog().findViewById(R.id.ok_tv).performClick();
        Harness.settle(500);

        EventBus.getDefault().post(new RefreshEvent(true)); // as the Me page posts on its next load
        Harness.settle(500);
        // Null means no dialog is showing under that tag, so the reminder was not raised a second
        // time.
        assertNull(StSteps.dialogText("confirmDialog"));
    }
}
