package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pm2ChatButtonsTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** Issue 4: each button of ChatActivity (emoji, keyboard, gift, more, voice, call, send, back) reaches its handler. */
    @Test
    public void everyChatButtonReachesItsHandler() throws Exception {
        ChatSteps.chatWithAyu("{\"body\":\"hi\"}", ChatSteps.inbox());
        Activity chat = Harness.top;

        Harness.tap(R.id.iv_emoji_ch);
        assertEquals(View.VISIBLE, Harness.view(R.id.emoji_view_chat_ch).getVisibility());
        Harness.tap(R.id.iv_keyboard_ch);
        assertEquals(View.GONE, Harness.view(R.id.emoji_view_chat_ch).getVisibility());

        Harness.tap(R.id.iv_gift_ch);
        LiveSteps.<androidx.fragment.app.DialogFragment>fragment("giftDialog").dismissAllowingStateLoss();
        Harness.tap(R.id.iv_more_ch);
        LiveSteps.<androidx.fragment.app.DialogFragment>fragment("chatMoreDialog").dismissAllowingStateLoss();

        Harness.tap(R.id.iv_voice_ch);
        assertTrue(startedForResult(chat, MediaStore.ACTION_IMAGE_CAPTURE));
        Harness.tap(R.id.iv_call_ch);
        assertTrue(startedForResult(chat, Intent.ACTION_GET_CONTENT));

        Harness.type(R.id.edt_chat_input_ch, "ok");
        Harness.tap(R.id.send_tv_chat_ch);
        assertEquals("ok", ((TextView) ChatSteps.row(R.id.rv_chat_ch, 0).findViewById(R.id.tv_self_text)).getText().toString());

        Harness.tap(R.id.iv_back_ch);
        assertTrue(chat.isFinishing());
    }

    private static boolean startedForResult(Activity activity, String action) {
        for (ShadowActivity.IntentForResult i; (i = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (action.equals(i.intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
