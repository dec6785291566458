// Stand-in for Fresco's AnimationBackend: frames and loop count of an animation.
package com.facebook.fresco.animation.backend;

public interface AnimationBackend {
    int getFrameCount();

    int getLoopCount();
}
