/*
 * Checks ordering, unread totals and deletion in the message list. After login and broker connect,
 * the test publishes one official chat and one chat from Sari. It reads both rows' names and the
 * global unread count, then long-presses each row. Sari's deletion is confirmed in
 * deleteMsgDialog, and the list, the count and the main unread badge are checked again.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.manager.UnreadCountLiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pm1MessageListTest {
    /**
     * Each test here starts from a freshly booted app.
     */
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** PM1: two peers give two rows, the official one first though older; it can't be deleted, the other can (row and unread gone). */
    @Test
    public void officialFirstAndDeleteByLongPress() throws Exception {
        long me = ChatSteps.loginAndConnect();
        Harness.tap(R.id.msg_tv);
        // The official message is published first and Sari's second, so the official row sorts
        // first despite being older.
        ChatSteps.publishChat(me, 7101, "OFFICIAL", ChatSteps.OFFICIAL, "Mango Live", "{\"text\":\"Welcome\"}");
        ChatSteps.publishChat(me, 7102, "USER_TEXT", 9, "Sari", "{\"text\":\"newer line\"}");

        RecyclerView list = Harness.view(R.id.msg_fragment_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        // The official row shows "MangoShow Team", not the "Mango Live" sender name in the
        // published message.
        assertEquals("MangoShow Team", ((TextView) ChatSteps.row(R.id.msg_fragment_rv, 0).findViewById(R.id.tv_msg_name)).getText().toString());
        assertEquals("Sari", ((TextView) ChatSteps.row(R.id.msg_fragment_rv, 1).findViewById(R.id.tv_msg_name)).getText().toString());
        // One unread message from each of the two peers gives a total of 2.
        assertEquals(2, (int) UnreadCountLiveData.getInstance().getValue());

        // performLongClick returns false when no long-click listener handled it, so the official
        // row offers no delete.
        assertFalse(ChatSteps.row(R.id.msg_fragment_rv, 0).performLongClick());
        ChatSteps.row(R.id.msg_fragment_rv, 1).performLongClick();
        Harness.settle(300);
        DialogFragment dialog = LiveSteps.fragment("deleteMsgDialog");
        dialog.getDialog().findViewById(R.id.delete_msg_confirm_tv).performClick();
        Harness.settle(1500);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("MangoShow Team", ((TextView) ChatSteps.row(R.id.msg_fragment_rv, 0).findViewById(R.id.tv_msg_name)).getText().toString());
        // Deleting Sari's chat removes her unread message, so 2 minus 1 leaves 1. The official
        // row's unread message keeps the badge visible.
        assertEquals(1, (int) UnreadCountLiveData.getInstance().getValue());
        assertEquals(View.VISIBLE, Harness.view(R.id.fl_unread_count).getVisibility());
    }
}
