/*
 * A Robolectric scenario in which Ayu sends an image message, and tapping that image opens
 * PhotoPreviewActivity with the same URL in its "photo" extra. Tapping the preview view then
 * finishes the activity. MangoServer hosts the file, and ChatSteps builds the chat around a
 * message whose imageUrl points to it.
 */
package com.lorbevia.mangoshow.jobs;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.msg.activity.PhotoPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pm8PhotoPreviewTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** PM8: tapping a received image in a chat opens the full-screen preview with that image's URL; tapping it closes it. */
    @Test
    public void imageTapOpensPreview() throws Exception {
        // This stores a small file on the server and returns the URL that the chat message will
        // carry.
        String url = MangoServer.putFile("beach.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ChatSteps.chatWithAyu("{\"imageUrl\":\"" + url + "\"}", ChatSteps.inbox());

        // Row 0 is the received image message, shown in the "others" layout.
        ChatSteps.row(R.id.rv_chat_ch, 0).findViewById(R.id.iv_others_img).performClick();
        Harness.follow();
        assertTrue(Harness.top.getClass().getName(), Harness.top instanceof PhotoPreviewActivity);
        // The preview receives the URL unchanged through its "photo" extra.
        assertEquals(url, Harness.top.getIntent().getStringExtra("photo"));
        Harness.view(R.id.photo_pv).performClick();
        // A tap on the photo view only finishes the activity; isFinishing is true before
        // Robolectric destroys it.
        assertTrue(Harness.top.isFinishing());
    }
}
