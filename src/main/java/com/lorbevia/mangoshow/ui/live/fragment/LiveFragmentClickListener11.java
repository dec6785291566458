/*
 * Routes clicks on a bound view, after ButterKnife debouncing, into the fragment's shared onClick
 * handler.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveFragmentClickListener11 extends DebouncingOnClickListener {
    final LiveFragment_ViewBinding binding;
    final LiveFragment fragment;

    LiveFragmentClickListener11(LiveFragment_ViewBinding live_fragment_ViewBinding, LiveFragment liveFragment) {
        super();
        binding = live_fragment_ViewBinding;
        fragment = liveFragment;
    }

    @Override
    public void doClick(View view) {
        // Runs only if no debounced click was accepted earlier in the same frame; otherwise the
        // click is ignored.
        fragment.onClick(view);
    }
}
