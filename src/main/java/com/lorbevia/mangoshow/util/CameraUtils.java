package com.lorbevia.mangoshow.util;

import android.hardware.Camera;

import com.alivc.live.pusher.AlivcLivePushConfig;

/**
 * Camera choices of the live screens: the front camera where there is one.
 */
public final class CameraUtils {

    private CameraUtils() {
    }

    /**
     * The id of the first front camera, else 0 (the first camera).
     */
    public static int getCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        return 0;
    }

    /**
     * Maps the pusher's camera type to the matching Camera.CameraInfo facing.
     */
    public static int mapCameraType(int cameraType) {
        return cameraType == AlivcLivePushConfig.CAMERA_TYPE_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }
}
