/*
 * Robolectric job test for the host's profile card in a live. One test walks the card's buttons in
 * order on the same dialog and checks each through the server log, the fragment manager or the
 * latest popup window. Chat and report open further dialogs that are checked and left, and manage
 * opens a popup that must close after blacklisting. The avatar tap comes last because it dismisses
 * the card and starts another activity.
 */
package com.lorbevia.mangoshow.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lw8ProfileCardTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LW8: the host's card in a live; follow, chat, report, manage and avatar each reach their handler. */
    @Test
    public void profileCardButtons() throws Exception {
        long maya = MangoServer.uidOf("60", "81100003");
        WatchSteps.enterLive(maya);
        Harness.tap(R.id.avatar_fl);
        DialogFragment card = LiveSteps.fragment("profileDialog");
        View root = card.getDialog().getWindow().getDecorView();
        assertEquals("Maya", ((android.widget.TextView) root.findViewById(R.id.tv_name)).getText().toString());

        LiveSteps.click(root, R.id.fl_follow);
        assertEquals(maya, MangoServer.calls("/relation/follow").get(0).getAsJsonObject("params").get("uid").getAsLong());
        // The card's own follow button hides once the follow call is made.
        assertEquals(View.GONE, root.findViewById(R.id.fl_follow).getVisibility());

        LiveSteps.click(root, R.id.tv_chat);
        // The chat dialog is dismissed allowing state loss before the next button, so the report
        // click still lands on the card.
        assertTrue(LiveSteps.fragment("chatDetailMsgDialog").isAdded());
        ((DialogFragment) LiveSteps.fragment("chatDetailMsgDialog")).dismissAllowingStateLoss();

        LiveSteps.click(root, R.id.tv_report);
        View report = ((DialogFragment) LiveSteps.fragment("reportDialog")).getDialog().getWindow().getDecorView();
        LiveSteps.click(report, R.id.rb_ads);
        LiveSteps.click(report, R.id.tv_submit);
        JsonObject sent = MangoServer.calls("/report").get(0).getAsJsonObject("params");
        assertEquals(maya, sent.get("uid").getAsLong());
        assertEquals("Ads", sent.get("reason").getAsString());

        LiveSteps.click(root, R.id.tv_manage);
        PopupWindow manage = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(manage.isShowing());
        // When the viewer opens the host's card, the kick entry of the manage popup is hidden.
        assertEquals(View.GONE, manage.getContentView().findViewById(R.id.tv_kick).getVisibility());
        LiveSteps.click(manage.getContentView(), R.id.tv_black);
        assertEquals(maya, MangoServer.calls("/relation/black").get(0).getAsJsonObject("params").get("uid").getAsLong());
        assertFalse(manage.isShowing());

        LiveSteps.click(root, R.id.iv_avatar);
        // The card is gone before UserInfoActivity is on top.
        assertFalse(card.isAdded());
        assertTrue(Harness.top instanceof UserInfoActivity);
    }
}
