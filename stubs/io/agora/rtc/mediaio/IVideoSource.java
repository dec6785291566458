// Stand-in for Agora RTC 3.x IVideoSource: a custom video source the engine initialises, starts and stops.
package io.agora.rtc.mediaio;

public interface IVideoSource {

    /** The engine hands over the consumer that takes this source's frames. */
    boolean onInitialize(IVideoFrameConsumer consumer);

    boolean onStart();

    void onStop();

    void onDispose();

    /** One of MediaIO.BufferType's intValue(). */
    int getBufferType();
}
