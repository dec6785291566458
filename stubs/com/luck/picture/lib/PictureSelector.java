// Stand-in for PictureSelector: opens the system picker or camera for an Activity/Fragment and turns the result Intent into LocalMedia copies in the app cache.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * openGallery and openCamera ignore chooseMode, so only images are picked. obtainMultipleResult
 * does not read LocalMedia that a picker screen put in the result Intent. It builds them from the
 * Intent's Uris, or from the remembered camera output or the thumbnail bitmap, and copies each
 * into the cache folder, except file Uris, which keep their own path. A Uri that cannot be read is
 * dropped without an error. Only the most recent camera request's output is remembered, in static
 * state that all selectors share, and it is cleared on the next result.
 */
public final class PictureSelector {

    private static Context appContext;
    private static Uri pendingCameraOutput;

    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
        if (activity != null) {
            appContext = activity.getApplicationContext();
        }
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, true);
    }

    Context context() {
        Fragment host = fragment.get();
        Context context = host != null ? host.requireContext() : activity.get();
        appContext = context.getApplicationContext();
        return context;
    }

    void startForResult(Intent intent, int requestCode) {
        Fragment host = fragment.get();
        if (host != null) {
            host.startActivityForResult(intent, requestCode);
        } else {
            activity.get().startActivityForResult(intent, requestCode);
        }
    }

    static synchronized void setPendingCameraOutput(Uri output) {
        pendingCameraOutput = output;
    }

    /**
     * The picked images of a picker or camera result: every Uri in the result (or the camera's
     * output, or its thumbnail bitmap) copied into the selector cache; path and androidQToPath
     * both name the copy.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        Bitmap thumbnail = null;
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            thumbnail = (Bitmap) data.getExtras().get("data");
        }
        synchronized (PictureSelector.class) {
            if (uris.isEmpty() && thumbnail == null && pendingCameraOutput != null) {
                uris.add(pendingCameraOutput);
            }
            pendingCameraOutput = null;
        }
        List<LocalMedia> result = new ArrayList<>();
        if (thumbnail != null && appContext != null) {
            File file = newCacheFile(".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
                result.add(media(file.getAbsolutePath()));
            } catch (IOException e) {
                file.delete();
            }
        }
        for (Uri uri : uris) {
            LocalMedia media = copy(uri);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia copy(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return media(uri.getPath());
        }
        if (appContext == null) {
            return null;
        }
        String type = appContext.getContentResolver().getType(uri);
        File file = newCacheFile(type != null && type.endsWith("png") ? ".png" : ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
        return media(file.getAbsolutePath());
    }

    private static File newCacheFile(String extension) {
        File dir = PictureFileUtils.getCacheDir(appContext);
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + extension);
    }

    private static LocalMedia media(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setAndroidQToPath(path);
        return media;
    }
}
