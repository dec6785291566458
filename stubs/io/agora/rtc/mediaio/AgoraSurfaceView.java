// Stand-in for Agora RTC 3.x AgoraSurfaceView: a SurfaceView video sink that counts the frames it is given (no GL drawing).
package io.agora.rtc.mediaio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.agora.rtc.gl.EglBase;

import java.nio.ByteBuffer;

public class AgoraSurfaceView extends SurfaceView implements IVideoSink {

    private EglBase.Context sharedContext;
    private MediaIO.BufferType bufferType = MediaIO.BufferType.BYTE_BUFFER;
    private MediaIO.PixelFormat pixelFormat = MediaIO.PixelFormat.I420;
    private boolean started;
    private int frameCount;
    private int frameWidth;
    private int frameHeight;

    public AgoraSurfaceView(Context context) {
        super(context);
    }

    public AgoraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shares the given EGL context (may be null). */
    public void init(EglBase.Context sharedContext) {
        this.sharedContext = sharedContext;
    }

    public EglBase.Context getSharedContext() {
        return sharedContext;
    }

    public void setBufferType(MediaIO.BufferType bufferType) {
        this.bufferType = bufferType;
    }

    public void setPixelFormat(MediaIO.PixelFormat pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    @Override
    public boolean onInitialize() {
        return true;
    }

    @Override
    public boolean onStart() {
        started = true;
        return true;
    }

    @Override
    public void onStop() {
        started = false;
    }

    @Override
    public void onDispose() {
        started = false;
        sharedContext = null;
    }

    @Override
    public long getEGLContextHandle() {
        return 0;
    }

    @Override
    public int getBufferType() {
        return bufferType.intValue();
    }

    @Override
    public int getPixelFormat() {
        return pixelFormat.intValue();
    }

    private void onFrame(int width, int height) {
        if (started) {
            frameCount++;
            frameWidth = width;
            frameHeight = height;
        }
    }

    @Override
    public void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation,
                                       long timestamp) {
        onFrame(width, height);
    }

    @Override
    public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation,
                                      long timestamp) {
        onFrame(width, height);
    }

    @Override
    public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation,
                                    long timestamp, float[] matrix) {
        onFrame(width, height);
    }
}
