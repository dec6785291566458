/*
 * Relays a debounced click on a bound view to LiveFragment.onClick, with the view as its only
 * argument.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveFragmentClickListener12 extends DebouncingOnClickListener {
    final LiveFragment_ViewBinding binding;
    final LiveFragment fragment;

    LiveFragmentClickListener12(LiveFragment_ViewBinding live_fragment_ViewBinding, LiveFragment liveFragment) {
        super();
        binding = live_fragment_ViewBinding;
        fragment = liveFragment;
    }

    @Override
    public void doClick(View view) {
        // The superclass closes its shared flag before calling this and posts a task to reopen it,
        // so quick double taps trigger once.
        fragment.onClick(view);
    }
}
