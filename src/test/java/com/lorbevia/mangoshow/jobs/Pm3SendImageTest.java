/*
 * Sends an image through a chat. After Ayu's peer session writes to Budi and the chat opens,
 * clicking iv_call_ch starts a content pick. The test answers the pick with a small file from the
 * cache dir and waits for Ayu's inbox. It then checks one /file/get/token call, a USER_IMG message
 * whose url serves the same bytes, the row's final state, and that iv_voice_ch starts the camera
 * intent.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pm3SendImageTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** PM3: the camera button opens the camera; gallery pick in a chat → /file/get/token + PUT of the file → USER_IMG with the download URL reaches the peer. */
    @Test
    public void pickedImageIsUploadedAndSent() throws Exception {
        long me = ChatSteps.loginAndConnect(), ayu = MangoServer.uidOf("62", "81100001");
        List<String> ayuInbox = ChatSteps.inbox();
        MqttClient peer = ChatSteps.peer(ayu, ayuInbox);
        peer.publish("mango/chat/" + me + "/send/" + ayu, "{\"body\":\"send me a photo\"}".getBytes(), 2, false);
        Harness.settle(1500);
        ChatSteps.openChat(0);

        Activity chat = Harness.top;
        Harness.view(R.id.iv_call_ch).performClick();
        // Clicking iv_call_ch starts an ACTION_GET_CONTENT intent for a result, and that intent is
        // taken back here so a result can be delivered to it.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(chat.getCacheDir(), "holiday.png");
        // Eight bytes are written to holiday.png, and the same array is later compared byte for
        // byte with what the url serves.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        Files.write(png.toPath(), bytes);
        // Returns RESULT_OK with a file Uri for that PNG as the answer to the recorded pick
        // intent.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Allows up to 30 polls of 250 ms, because the token request, the upload and the publish
        // must all finish before Ayu's inbox fills.
        for (int i = 0; i < 30 && ayuInbox.isEmpty(); i++) {
            Harness.settle(250);
        }

        assertEquals(1, MangoServer.calls("/file/get/token").size());
        assertEquals(1, ayuInbox.size());
        // The message's data object holds payloadType and a payload whose url field is where the
        // upload can be read back.
        JsonObject data = new JsonParser().parse(ayuInbox.get(0)).getAsJsonObject().getAsJsonObject("data");
        assertEquals("USER_IMG", data.get("payloadType").getAsString());
        String url = data.getAsJsonObject("payload").get("url").getAsString();
        // Opens the url from the test itself, so the check fails unless the upload is actually
        // served at that address.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        View row = ChatSteps.row(R.id.rv_chat_ch, 0);
        assertEquals(View.GONE, row.findViewById(R.id.pbr_self_img_uploading).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_self_img_error).getVisibility());
        // iv_voice_ch starts an ACTION_IMAGE_CAPTURE intent, which is the next activity started
        // for a result after the pick.
        Harness.view(R.id.iv_voice_ch).performClick();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(chat).getNextStartedActivityForResult().intent.getAction());
        peer.disconnect();
    }
}
