/*
 * Passes a bound view's debounced click to LiveFragment.onClick, which receives the tapped view.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveFragmentClickListener17 extends DebouncingOnClickListener {
    final LiveFragment_ViewBinding binding;
    final LiveFragment fragment;

    LiveFragmentClickListener17(LiveFragment_ViewBinding live_fragment_ViewBinding, LiveFragment liveFragment) {
        super();
        binding = live_fragment_ViewBinding;
        fragment = liveFragment;
    }

    @Override
    public void doClick(View view) {
        // ButterKnife's debounce is shared by all its listeners, so a click on any of them can
        // suppress this one until the next frame.
        fragment.onClick(view);
    }
}
