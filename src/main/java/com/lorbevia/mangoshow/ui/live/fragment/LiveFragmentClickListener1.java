/*
 * Passes a debounced click on one bound view to LiveFragment.onClick, which receives the clicked
 * view itself.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveFragmentClickListener1 extends DebouncingOnClickListener {
    final LiveFragment_ViewBinding binding;
    final LiveFragment fragment;

    LiveFragmentClickListener1(LiveFragment_ViewBinding live_fragment_ViewBinding, LiveFragment liveFragment) {
        super();
        binding = live_fragment_ViewBinding;
        fragment = liveFragment;
    }

    @Override
    public void doClick(View view) {
        // ButterKnife calls this only while its shared debounce flag is open, so further clicks
        // are dropped until the next frame.
        fragment.onClick(view);
    }
}
