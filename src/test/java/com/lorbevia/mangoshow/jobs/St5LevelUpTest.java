/*
 * Logs in, waits for the IM connection and publishes a level-up chat message to the user's inbox
 * topic. It then checks that the level-up dialog shows the level from the message and that the
 * server received an acknowledgement carrying its message id.
 */
package com.lorbevia.mangoshow.jobs;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.server.MangoServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class St5LevelUpTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** ST5: a level-up message in the inbox is acknowledged with its id and shows the level-up dialog with the new level. */
    @Test
    public void levelUpMessageShowsDialogAndAcks() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        long uid = MangoServer.uidOf("62", "81100004");
        Harness.settle(3000);

        // The message nests its data under a CHAT action: payloadType USER_LEVEL_UP, msgId 7 and a
        // payload with level 12, the two values asserted below.
        MangoServer.publish("mango/chat/recv/" + uid,
                "{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"USER_LEVEL_UP\",\"msgId\":7,\"payload\":{\"level\":12}}}");
        Harness.settle(3000);

        DialogFragment dialog = (DialogFragment) ((FragmentActivity) Harness.top).getSupportFragmentManager().findFragmentByTag("levelUpgradeDialog");
        assertTrue(dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertEquals(12, dialog.requireArguments().getInt("level"));
        // The ack is looked for as the string "7", which is msgId's value from the payload.
        assertTrue(MangoServer.acks().toString(), MangoServer.acks().contains("7"));
    }
}
