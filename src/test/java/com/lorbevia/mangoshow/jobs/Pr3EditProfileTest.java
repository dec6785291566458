/*
 * A Robolectric scenario in which Budi edits his own profile. The path runs Me tab, then his page,
 * then UserInfoEditActivity. First the bio goes through EditNameBioActivity. Then a new avatar is
 * picked through an ACTION_GET_CONTENT result. Each change is checked in three places: the
 * /user/set request on MangoServer, the edit screen, and the user held by UserManager. The first
 * /user/set call carries the bio and the second carries the avatar URL.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.me.info.activity.EditNameBioActivity;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pr3EditProfileTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** PR3: from his own page Budi edits his bio ("hello"), then picks a new avatar from the gallery, which is uploaded and set. */
    @Test
    public void editBioAndAvatar() throws Exception {
        MeSteps.toMe();
        MeSteps.tapMe(R.id.profile_rl);
        // On his own page the more button opens the edit screen instead of a menu.
        Activity edit = Harness.tap(R.id.more_img);
        assertTrue(edit.getClass().getName(), edit instanceof UserInfoEditActivity);

        Activity bio = Harness.tap(R.id.bio_edit_view);
        assertTrue(bio instanceof EditNameBioActivity);
        Harness.type(R.id.content_et, "hello");
        Harness.tap(R.id.done_tv);
        // After Done, returnTo brings the edit screen back to the top, so the bio text below is
        // read from it.
        MeSteps.returnTo(edit, bio);
        assertEquals("hello", MangoServer.calls("/user/set").get(0).getAsJsonObject("params").get("bio").getAsString());
        assertEquals("hello", MeSteps.text(R.id.bio_tv));
        assertEquals("hello", UserManager.getInstance().getUser().getBio());

        Harness.tap(R.id.head_img_edit);
        RecyclerView sources = ShadowDialog.getLatestDialog().findViewById(R.id.content_rv);
        // Row 1 of the source dialog is the gallery choice, which starts ACTION_GET_CONTENT for a
        // result.
        HomeSteps.row(sources, 1).findViewById(R.id.content_tv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The test writes a real 4x4 PNG into the cache, so the app has a decodable image to
        // upload.
        File png = new File(edit.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file Uri is delivered as the picker's RESULT_OK answer to the same request.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload and the following /user/set run asynchronously, so the test waits before
        // reading the second call.
        Harness.settle(3000);
        String avatar = MangoServer.calls("/user/set").get(1).getAsJsonObject("params").get("avatar").getAsString();
        // The test downloads the avatar URL and compares the bytes with the picked file, proving
        // the upload kept them unchanged.
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
        assertEquals(avatar, UserManager.getInstance().getUser().getAvatar());
    }
}
