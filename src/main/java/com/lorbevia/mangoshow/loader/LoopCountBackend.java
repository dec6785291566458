/*
 * Wraps a Fresco animation backend and passes calls to it, except getLoopCount, which returns the
 * fixed count given at construction instead of the wrapped backend's own value.
 */
package com.lorbevia.mangoshow.loader;

import androidx.annotation.Nullable;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;

public class LoopCountBackend extends AnimationBackendDelegate {
    private int loopCount;

    public LoopCountBackend(@Nullable AnimationBackend backend, int loopCount) {
        super(backend);
        this.loopCount = loopCount;
    }

    @Override
    public int getLoopCount() {
        return loopCount;
    }
}
