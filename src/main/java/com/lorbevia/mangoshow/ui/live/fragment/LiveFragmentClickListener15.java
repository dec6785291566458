/*
 * Sends clicks on a bound view to LiveFragment.onClick once ButterKnife's debounce lets them
 * through.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveFragmentClickListener15 extends DebouncingOnClickListener {
    final LiveFragment_ViewBinding binding;
    final LiveFragment fragment;

    LiveFragmentClickListener15(LiveFragment_ViewBinding live_fragment_ViewBinding, LiveFragment liveFragment) {
        super();
        binding = live_fragment_ViewBinding;
        fragment = liveFragment;
    }

    @Override
    public void doClick(View view) {
        // The click goes through only while the static debounce flag is open; the superclass
        // closes it and reopens it on the next frame.
        fragment.onClick(view);
    }
}
