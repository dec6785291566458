/*
 * Hands a debounced click from a bound view to LiveFragment.onClick, which tells controls apart by
 * the view it receives.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveFragmentClickListener10 extends DebouncingOnClickListener {
    final LiveFragment_ViewBinding binding;
    final LiveFragment fragment;

    LiveFragmentClickListener10(LiveFragment_ViewBinding live_fragment_ViewBinding, LiveFragment liveFragment) {
        super();
        binding = live_fragment_ViewBinding;
        fragment = liveFragment;
    }

    @Override
    public void doClick(View view) {
        // The debounce flag is static in ButterKnife, so a click here also blocks clicks on other
        // such listeners until it reopens.
        fragment.onClick(view);
    }
}
