/*
 * Drives the live-finish sharing flow end to end: a viewer enters a live, the host ends it through
 * /live/off, and the finish fragment's two share buttons are pressed. MediaStandIn is registered
 * first so that the saved picture becomes a real file. An Instagram package is installed so that
 * the second share can target it. The Twitter share is checked through ShareSDK's recorded params
 * and the saved file. The Instagram share is checked through the started intent, whose stream URI
 * MediaStandIn.path maps back to that same path.
 */
package com.lorbevia.mangoshow.jobs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.twitter.Twitter;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.live.fragment.livefinish.UserLiveFinishFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Sh1ShareLiveTest {
    /**
     * SH1: Maya ends her live while Budi watches; on the finish screen Twitter gets the live's
     * cover, watermarked and saved in the pictures (ShareSDK stand-in's params, "shared" toast);
     * Instagram then gets the same saved picture as the stream of a send intent.
     */
    @Test
    public void finishScreenSharesCover() throws Exception {
        Harness.boot();
        // Registering under MediaStore.AUTHORITY routes the app's media-store inserts and queries
        // to MediaStandIn, so it must happen before the share saves the picture.
        Robolectric.buildContentProvider(MediaStandIn.class).create(MediaStore.AUTHORITY);
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // With this PackageInfo installed, the package manager reports the Instagram package as
        // present; the last assertions expect the send intent to be addressed to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(instagram);
        long maya = MangoServer.uidOf("60", "81100003");
        WatchSteps.enterLive(maya);
        // The live id comes from the first recorded /live/entry call, so this relies on the
        // viewer's entry being the first such call since boot.
        long lid = MangoServer.calls("/live/entry").get(0).getAsJsonObject("params").get("lid").getAsLong();
        LiveSteps.as(maya, "/live/off", "lid", lid);
        Harness.follow();
        View finish = finishScreen(((FragmentActivity) Harness.top).getSupportFragmentManager()).getView();

        LiveSteps.click(finish, R.id.share_iv);
        Platform twitter = ShareSDK.getPlatform(Twitter.NAME);
        // Polls at most 20 times 250 ms, five seconds in all, and stops as soon as Twitter has any
        // recorded share params.
        for (int i = 0; i < 20 && twitter.getSharedParams().isEmpty(); i++) {
            Harness.settle(250);
        }
        Harness.settle(500);
        String path = twitter.getSharedParams().get(0).getImagePath();
        Bitmap shared;
        // decodeStream gives null for bytes that are not an image; the next assertion reports that
        // case with the file path as its message.
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            shared = BitmapFactory.decodeStream(in);
        }
        assertNotNull(path, shared);
        assertEquals(8, shared.getWidth());
        // The file must sit under the public pictures directory in a mangoshow folder, which is
        // where MediaStandIn placed it from the insert's relative path.
        assertTrue(path, path.contains(Environment.DIRECTORY_PICTURES + "/mangoshow/"));
        assertEquals(Harness.top.getString(R.string.share_suc), ShadowToast.getTextOfLatestToast());

        assertTrue(finish.findViewById(R.id.share_other_iv).performClick());
        Harness.settle(1000);
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // path maps the stream URI's id back to the stored DATA column, so equality shows that
        // Instagram got the same file Twitter was given.
        assertEquals(path, MediaStandIn.path(stream));
    }

    /**
     * Searches depth first: each fragment is either the finish fragment or has its own child
     * fragments searched. The first match wins, and null means there is none in the tree.
     */
    private static UserLiveFinishFragment finishScreen(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            UserLiveFinishFragment found = f instanceof UserLiveFinishFragment ? (UserLiveFinishFragment) f : finishScreen(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The device's media provider, which Robolectric does not have: images inserted under their
     * relative path in external storage, looked up by id or display name, written as files.
     */
    public static class MediaStandIn extends ContentProvider {
        /**
         * Rows are kept in insertion order, and a row's id is its index plus one. A deleted row
         * stays as a null slot so that later ids keep matching.
         */
        static final List<ContentValues> ROWS = new ArrayList<>();

        /**
         * Takes the number at the end of the URI, so .../3 gives index 2; for a deleted row the
         * slot is null and this call throws.
         */
        static String path(Uri uri) {
            return ROWS.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.DATA);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            dir.mkdirs();
            ContentValues row = new ContentValues(values);
            // DATA holds the file path that the app's writes will land in, built from the
            // directory and DISPLAY_NAME.
            row.put(MediaStore.MediaColumns.DATA, new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
            ROWS.add(row);
            // The id is the list size after adding, so the first insert returns a URI ending in
            // /1.
            Uri added = ContentUris.withAppendedId(uri, ROWS.size());
            // Writes go straight to the file (a provider's file descriptor can't be closed on this JVM without opening java.io).
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(added, () -> {
                try {
                    return new java.io.FileOutputStream(row.getAsString(MediaStore.MediaColumns.DATA));
                } catch (java.io.FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return added;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String last = uri.getLastPathSegment();
            for (int id = 1; id <= ROWS.size(); id++) {
                ContentValues row = ROWS.get(id - 1);
                // A last segment made only of digits selects a single row by id. Anything else
                // selects by the display name in args[0], or every row when args is null.
                boolean byId = last.matches("\\d+");
                if (row == null || (byId && Long.parseLong(last) != id)
                        || (!byId && args != null && !args[0].equals(row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)))) {
                    continue;
                }
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // _ID is filled from the loop's id as a long; other columns come from the
                    // stored values and are null when the row lacks them.
                    values[c] = MediaStore.MediaColumns._ID.equals(projection[c]) ? (Object) (long) id : row.get(projection[c]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The slot is set to null rather than removed so that other rows keep their ids; one
            // row is always reported as deleted.
            ROWS.set((int) ContentUris.parseId(uri) - 1, null);
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
