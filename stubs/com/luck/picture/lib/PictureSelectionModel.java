// Stand-in for PictureSelector's PictureSelectionModel: takes the chained options (only the selection mode is kept) and, on forResult, starts the system picker (ACTION_GET_CONTENT image/*) or the camera (ACTION_IMAGE_CAPTURE); cropping and compression are not done.
package com.luck.picture.lib;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * forResult opens the system picker or the camera app rather than the library's own album screen,
 * and every option but selectionMode is dropped, so crop, compression, span count, aspect ratio
 * and the image engine have no effect and LocalMedia's cut and compress fields stay unset; a
 * camera shot goes to a new MediaStore image whose Uri is kept for obtainMultipleResult.
 */
public class PictureSelectionModel {

    private final PictureSelector selector;
    private final boolean camera;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        this.selector = selector;
        this.camera = camera;
    }

    public PictureSelectionModel isCamera(boolean enable) { return this; }
    public PictureSelectionModel isPreviewImage(boolean enable) { return this; }
    public PictureSelectionModel selectionMode(int mode) { selectionMode = mode; return this; }
    public PictureSelectionModel imageSpanCount(int count) { return this; }
    public PictureSelectionModel isCompress(boolean enable) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }
    public PictureSelectionModel isEnableCrop(boolean enable) { return this; }
    public PictureSelectionModel cutOutQuality(int quality) { return this; }
    public PictureSelectionModel imageEngine(ImageEngine engine) { return this; }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri output = createCameraOutput(selector.context());
            PictureSelector.setPendingCameraOutput(output);
            if (output != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE);
        }
        selector.startForResult(intent, requestCode);
    }

    /** A new MediaStore image for the camera to write to, or null when none can be made. */
    private static Uri createCameraOutput(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
