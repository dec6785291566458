// Stand-in for Fresco's AnimationBackend: loop count of an animation.
package com.facebook.fresco.animation.backend;

public interface AnimationBackend {
    int getLoopCount();
}
