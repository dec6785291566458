// Stand-in for Fresco's AnimationBackendDelegate: forwards to the wrapped backend.
package com.facebook.fresco.animation.backend;

public class AnimationBackendDelegate<T extends AnimationBackend> implements AnimationBackend {
    private final T backend;

    public AnimationBackendDelegate(T backend) {
        this.backend = backend;
    }

    @Override
    public int getLoopCount() {
        return backend == null ? 0 : backend.getLoopCount();
    }
}
