/*
 * Seeds PK history, goes live and opens the PK home. The record entry opens pkRecordDialog, whose
 * list must hold two rows with the expected user and opponent names. The rule entry on the same
 * home view must then open pkRuleDialog with a dialog attached.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pk6PkRecordsTest {
    /** PK6: the PK home's record list shows the host's two PKs, newest first; the rules open too. */
    @Test
    public void recordsListedAndRulesOpen() throws Exception {
        Harness.boot();
        LiveSteps.seedPkHistory();
        LiveSteps.goLive();
        Harness.tap(R.id.pk_iv);
        View home = LiveSteps.root(LiveSteps.fragment("myPkDialog"));
        LiveSteps.click(home, R.id.tv_record);
        RecyclerView records = LiveSteps.root(LiveSteps.fragment("pkRecordDialog")).findViewById(R.id.rv_record);
        assertEquals(2, records.getAdapter().getItemCount());
        // Both holders must already be bound for these reads to work; position 0 is the newest
        // record and position 1 the oldest.
        View newest = records.findViewHolderForAdapterPosition(0).itemView, oldest = records.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Budi", LiveSteps.text(newest, R.id.tv_pk_user_name));
        assertEquals("Ayu", LiveSteps.text(newest, R.id.tv_pk_opponent_name));
        assertEquals("Maya", LiveSteps.text(oldest, R.id.tv_pk_opponent_name));
        // home is still the PK home view found before the record dialog opened, so its rule entry
        // is clicked directly.
        LiveSteps.click(home, R.id.tv_pk_rule);
        assertNotNull(((androidx.fragment.app.DialogFragment) LiveSteps.fragment("pkRuleDialog")).getDialog());
    }
}
