package com.lorbevia.mangoshow.jobs;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.db.AppDatabase;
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
public class Pm4ReceiveMessageTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /**
     * PM4: ImManager connects through MqttManager to the broker and subscribes; a
     * message the server publishes on mango/chat/recv/<uid> goes through MessageRouter to the message
     * list with its unread count and the main badge, and the app acks its msgId.
     */
    @Test
    public void publishedMessageShowsInListWithUnreadCount() throws Exception {
        long me = ChatSteps.loginAndConnect();
        Harness.tap(R.id.msg_tv);
        assertEquals(View.GONE, Harness.view(R.id.fl_unread_count).getVisibility());

        ChatSteps.publishChat(me, 7001, "USER_TEXT", 9, "Sari", "{\"text\":\"halo Budi\"}");

        View row = ChatSteps.row(R.id.msg_fragment_rv, 0);
        assertEquals("Sari", ((TextView) row.findViewById(R.id.tv_msg_name)).getText().toString());
        assertEquals("halo Budi", ((TextView) row.findViewById(R.id.tv_msg_text)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.btv_msg_badge_unread_count)).getText().toString());
        assertEquals(View.VISIBLE, Harness.view(R.id.fl_unread_count).getVisibility());
        assertTrue(MangoServer.acks().toString(), MangoServer.acks().contains("7001"));

        // while Sari's chat is open, her next line is saved once, by the chat, and Rina's is kept too
        ChatSteps.openChat(0);
        ChatSteps.publishChat(me, 7002, "USER_TEXT", 9, "Sari", "{\"text\":\"lagi\"}");
        ChatSteps.publishChat(me, 7003, "USER_TEXT", 12, "Rina", "{\"text\":\"hai\"}");
        assertEquals(2, chatRows(9));
        assertEquals(1, chatRows(12));
    }

    private static long chatRows(long peerUid) {
        try (Cursor c = AppDatabase.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM chat_msg WHERE uid = ?", new Object[]{peerUid})) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }
}
