/*
 * Routes touch events from a bound view to LiveFragment.onTouch and returns its answer.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.MotionEvent;
import android.view.View;

class LiveFragmentTouchListener implements View.OnTouchListener {
    final LiveFragment_ViewBinding binding;
    final LiveFragment fragment;

    LiveFragmentTouchListener(LiveFragment_ViewBinding live_fragment_ViewBinding, LiveFragment liveFragment) {
        binding = live_fragment_ViewBinding;
        fragment = liveFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // If the fragment returns true, it consumes the event and the gesture's later events keep
        // arriving here; false leaves the event unhandled by this listener.
        return fragment.onTouch(view, motionEvent);
    }
}
