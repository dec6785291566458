package com.lorbevia.mangoshow.rtc.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.SystemClock;

import com.lorbevia.mangoshow.util.Logger;

import java.io.IOException;
import java.util.List;

import io.agora.rtc.gl.EglBase;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;

/**
 * The RTC engine's video source for co-hosting: NV21 preview frames of the device camera (front by
 * default). Each frame first goes to the capture listener (the beauty filter), which answers with
 * a texture id; a processed texture is handed to the engine as a texture frame, otherwise the raw
 * bytes are. The engine starts and stops the source; the screens also pause and resume it.
 */
public class CameraCapture implements IVideoSource {

    private static final String TAG = "CameraCapture";

    /**
     * Name of the texture the preview is streamed into; frames are read through the preview
     * callback, so no GL context is needed for it.
     */
    private static final int PREVIEW_TEXTURE = 1;

    private final int width;

    private final int height;

    private final EglBase eglBase = EglBase.create();

    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private int rotation;

    private Camera camera;

    private SurfaceTexture previewTexture;

    private Camera.Size previewSize;

    private VideoCaptureListener captureListener;

    private volatile IVideoFrameConsumer consumer;

    public CameraCapture(Context context, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setCaptureListener(VideoCaptureListener listener) {
        this.captureListener = listener;
    }

    /**
     * The shared EGL context renderers of this source's textures are initialised with.
     */
    public EglBase.Context getEglContext() {
        return eglBase.getEglBaseContext();
    }

    /**
     * A Camera.CameraInfo facing: 0 back, 1 front.
     */
    public int getCameraFacing() {
        return cameraFacing;
    }

    /**
     * Opens the camera of the current facing and starts the preview. Does nothing when it is
     * already running or the device has no camera.
     */
    public synchronized void startCapture() {
        if (camera != null) {
            return;
        }
        int id = findCamera(cameraFacing);
        if (id < 0) {
            Logger.w(TAG, "no camera to capture from");
            return;
        }
        try {
            camera = Camera.open(id);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            rotation = info.orientation;
            Camera.Parameters parameters = camera.getParameters();
            previewSize = closestSize(parameters.getSupportedPreviewSizes(), parameters.getPreviewSize());
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            previewTexture = new SurfaceTexture(PREVIEW_TEXTURE);
            camera.setPreviewTexture(previewTexture);
            camera.addCallbackBuffer(new byte[previewSize.width * previewSize.height * 3 / 2]);
            camera.setPreviewCallbackWithBuffer(this::onPreviewFrame);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Logger.e(TAG, "start capture failed: " + e.getMessage());
            closeCamera();
            return;
        }
        if (captureListener != null) {
            captureListener.onCapturerStarted();
            captureListener.onCaptureSize(previewSize.width, previewSize.height);
        }
    }

    public synchronized void stopCapture() {
        if (camera == null) {
            return;
        }
        closeCamera();
        if (captureListener != null) {
            captureListener.onCapturerStopped();
        }
    }

    /**
     * Keeps the camera but stops its frames, e.g. while the screen is in the background.
     */
    public synchronized void pauseCapture() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public synchronized void resumeCapture() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    /**
     * Turns to the other facing; a running capture continues on the new camera.
     */
    public synchronized void switchCamera() {
        boolean running = camera != null;
        stopCapture();
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        if (running) {
            startCapture();
        }
    }

    public synchronized void release() {
        stopCapture();
        captureListener = null;
        consumer = null;
        eglBase.release();
    }

    @Override
    public boolean onInitialize(IVideoFrameConsumer consumer) {
        this.consumer = consumer;
        return true;
    }

    @Override
    public boolean onStart() {
        startCapture();
        return camera != null;
    }

    @Override
    public void onStop() {
        stopCapture();
    }

    @Override
    public void onDispose() {
        consumer = null;
    }

    @Override
    public int getBufferType() {
        return MediaIO.BufferType.BYTE_ARRAY.intValue();
    }

    private void onPreviewFrame(byte[] data, Camera frameCamera) {
        Camera.Size size = previewSize;
        if (data == null || size == null) {
            return;
        }
        int texture = captureListener == null ? PREVIEW_TEXTURE
                : captureListener.onCaptureFrame(PREVIEW_TEXTURE, data, size.width, size.height);
        IVideoFrameConsumer frameConsumer = consumer;
        if (frameConsumer != null) {
            long timestamp = SystemClock.elapsedRealtime();
            if (texture > 0 && texture != PREVIEW_TEXTURE) {
                frameConsumer.consumeTextureFrame(texture, MediaIO.PixelFormat.TEXTURE_2D.intValue(),
                        size.width, size.height, rotation, timestamp, null);
            } else {
                frameConsumer.consumeByteArrayFrame(data, MediaIO.PixelFormat.NV21.intValue(),
                        size.width, size.height, rotation, timestamp);
            }
        }
        // The buffer goes back to the camera for the next frame.
        frameCamera.addCallbackBuffer(data);
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
    }

    private Camera.Size closestSize(List<Camera.Size> sizes, Camera.Size fallback) {
        Camera.Size best = fallback;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || Math.abs(size.width * size.height - width * height)
                        < Math.abs(best.width * best.height - width * height)) {
                    best = size;
                }
            }
        }
        return best;
    }

    /**
     * The first camera with this facing, else the first camera, else -1.
     */
    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        for (int id = 0; id < count; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return count > 0 ? 0 : -1;
    }

    /**
     * What the capture tells its user. onCaptureFrame gets each NV21 frame with the texture id of
     * the preview and returns the texture to send (the same id when nothing was rendered).
     */
    public interface VideoCaptureListener {

        void onCapturerStarted();

        int onCaptureFrame(int textureId, byte[] data, int width, int height);

        void onCaptureSize(int width, int height);

        void onCapturerStopped();
    }
}
