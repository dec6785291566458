/*
 * Wraps PictureSelector for picking a single image from the gallery or camera, with optional
 * square cropping. openGallery or openCamera starts the picker with a fixed request code. The host
 * must then forward its onActivityResult here. That method chooses the best available file path
 * and hands it to the callback set with setCallback.
 */
package com.lorbevia.mangoshow.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lorbevia.mangoshow.util.glide.GlideImageEngine;

import java.io.File;
import java.util.List;

public class PictureHelper {

    /**
     * Kept for clearCache, which needs a Context.
     */
    private Context context;
    private PictureSelector selector;
    private PictureCallback callback;

    public PictureHelper(FragmentActivity activity) {
        this.context = activity;
        selector = PictureSelector.create(activity);
    }

    public PictureHelper(Fragment fragment) {
        this.context = fragment.getContext();
        selector = PictureSelector.create(fragment);
    }

    public void openGallery(boolean enableCrop) {
        // The request code must reach onActivityResult unchanged, or the result is ignored.
        buildModel(false, enableCrop).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void openCamera(boolean enableCrop) {
        buildModel(true, enableCrop).forResult(PictureConfig.REQUEST_CAMERA);
    }

    private PictureSelectionModel buildModel(boolean camera, boolean enableCrop) {
        PictureSelectionModel model;
        if (camera) {
            model = selector.openCamera(PictureMimeType.ofImage());
        } else {
            model = selector.openGallery(PictureMimeType.ofImage());
        }
        // The camera tile is hidden in the gallery and one image is selected at a time. The image
        // is compressed, and when crop is on, the crop is fixed at a 1:1 ratio with quality 60.
        model.isCamera(false)
                .isPreviewImage(true)
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(4)
                .isCompress(true)
                .minimumCompressSize(100)
                .isEnableCrop(enableCrop)
                .cutOutQuality(60)
                .imageEngine(GlideImageEngine.create())
                .withAspectRatio(1, 1);
        return model;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery result is taken for any resultCode, while a camera result needs RESULT_OK.
        if (requestCode == PictureConfig.CHOOSE_REQUEST
                || (requestCode == PictureConfig.REQUEST_CAMERA && resultCode == Activity.RESULT_OK)) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Single selection mode means only the first entry matters. Without a callback, the
            // result is dropped.
            if (!selectList.isEmpty() && callback != null) {
                LocalMedia media = selectList.get(0);
                // 裁剪过
                String path;
                // Path priority is crop output first, then the compressed copy, then the Android Q
                // sandbox copy, then the original path.
                if (media.isCut()) {
                    path = media.getCutPath();
                } else {
                    // 压缩过
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                    } else {
                        // 原图
                        if (FileUtil.isAndroidQ()) {
                            path = media.getAndroidQToPath();
                        } else {
                            path = media.getPath();
                        }
                    }
                }
                callback.onPictureSelected(new File(path));
            }
        }
    }

    /**
     * 删除图片缓存
     */
    public void clearCache() {
        // Deletes the library's cached image files for this context.
        PictureFileUtils.deleteCacheDirFile(context, PictureMimeType.ofImage());
    }

    public void setCallback(PictureCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the chosen image file once per successful pick.
     */
    public interface PictureCallback {

        void onPictureSelected(File file);
    }
}
