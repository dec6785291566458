/*
 * Checks that a recycled row in the official chat drops a stale click listener. Two official
 * messages are published, one with a mangoUrl and one without. After the official chat opens, the
 * loop finds the linked row's holder and the plain row's position. The linked text must have a
 * click listener, and after the holder is rebound to the plain position it must have none.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.msg.activity.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pm4OfficialRowRecycleTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** PM4: in the official chat, a row that showed a linked message and is reused for a plain one no longer opens the old link. */
    @Test
    public void reusedOfficialRowDropsOldLink() throws Exception {
        long me = ChatSteps.loginAndConnect();
        // Only this message carries mangoUrl, and its shown text is matched below with startsWith
        // rather than equals.
        ChatSteps.publishChat(me, 7201, "OFFICIAL", ChatSteps.OFFICIAL, "Mango Live", "{\"text\":\"Charge now\",\"mangoUrl\":\"mangolive://charge\"}");
        ChatSteps.publishChat(me, 7202, "OFFICIAL", ChatSteps.OFFICIAL, "Mango Live", "{\"text\":\"Plain news\"}");
        ChatSteps.openChat(0);
        assertTrue(Harness.top.getClass().getName(), Harness.top instanceof ChatActivity);

        RecyclerView list = Harness.view(R.id.rv_chat_ch);
        RecyclerView.ViewHolder linked = null;
        int plain = -1;
        // Rows are located by their text, not by position, so the test holds whatever order the
        // chat shows them in.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = ChatSteps.row(R.id.rv_chat_ch, i).findViewById(R.id.tv_official_text);
            if (text.getText().toString().startsWith("Charge now")) {
                linked = list.findViewHolderForAdapterPosition(i);
            } else if (text.getText().toString().equals("Plain news")) {
                plain = i;
            }
        }
        assertNotNull(linked);
        View text = linked.itemView.findViewById(R.id.tv_official_text);
        assertTrue("the link opens", text.hasOnClickListeners());

        // Binding the linked holder to the plain message's position does what RecyclerView does
        // when it reuses that row; text still refers to the same TextView inside it.
        list.getAdapter().bindViewHolder(linked, plain);
        assertFalse("the plain message kept the old link", text.hasOnClickListeners());
    }
}
