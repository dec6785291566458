// Stand-in for Agora RTC 3.x IVideoSink: a custom renderer that receives frames from the engine.
package io.agora.rtc.mediaio;

public interface IVideoSink extends IVideoFrameConsumer {

    boolean onInitialize();

    boolean onStart();

    void onStop();

    void onDispose();

    long getEGLContextHandle();

    int getBufferType();

    int getPixelFormat();
}
