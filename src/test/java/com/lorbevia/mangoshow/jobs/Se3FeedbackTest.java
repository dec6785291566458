/*
 * A Robolectric scenario that submits feedback from settings and checks that /feedback receives
 * the text and that the feedback screen finishes. It then goes back to settings and opens the
 * feedback records, where a row with the same text must appear.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.me.setting.activity.FeedbackRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Se3FeedbackTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** SE3: feedback typed in settings reaches the server and is listed in the feedback records. */
    @Test
    public void submittedFeedbackIsRecorded() throws Exception {
        StSteps.openSettings();
        // The settings activity is kept so the test can return to it after the feedback screen
        // finishes.
        Activity settings = Harness.top;
        Harness.tap(R.id.setting_feedback_view);
        Harness.type(R.id.et_content, "The app crashes when I open a live");
        Harness.tap(R.id.tv_submit);
        assertEquals("The app crashes when I open a live",
                MangoServer.calls("/feedback").get(0).getAsJsonObject("params").get("content").getAsString());
        // A successful submit finishes the feedback screen.
        assertTrue(Harness.top.isFinishing());

        // Harness.top is set back by hand, so the next tap goes to settings.
        Harness.top = settings;
        Harness.tap(R.id.setting_feedback_view);
        Harness.tap(R.id.tv_feedback_record);
        assertTrue(Harness.top instanceof FeedbackRecordActivity);
        assertNotNull(StSteps.row(Harness.view(R.id.rv_feedback_record), "The app crashes when I open a live"));
    }
}
