/*
 * A Robolectric scenario that opens the Me tab and checks that the name and follow count come from
 * the server's profile for Budi. It also checks that UserManager now holds the same name.
 */
package com.lorbevia.mangoshow.jobs;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pr1MeTabTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** PR1: the Me tab shows the profile the server answers and saves it. */
    @Test
    public void meTabShowsServerProfile() throws Exception {
        // MeSteps moves to the Me tab, which fetches the profile from MangoServer.
        MeSteps.toMe();
        assertEquals("Budi", MeSteps.text(MeSteps.meFragment(), R.id.username_tv));
        assertEquals("0", MeSteps.text(MeSteps.meFragment(), R.id.follow_count_tv));
        // The profile is also kept in UserManager, so other screens read the same name without
        // another request.
        assertEquals("Budi", UserManager.getInstance().getUser().getName());
    }
}
