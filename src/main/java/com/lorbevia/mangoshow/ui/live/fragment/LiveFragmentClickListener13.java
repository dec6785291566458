/*
 * Bridges a bound view's click, filtered by ButterKnife's debounce, to the fragment's single
 * onClick method.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveFragmentClickListener13 extends DebouncingOnClickListener {
    final LiveFragment_ViewBinding binding;
    final LiveFragment fragment;

    LiveFragmentClickListener13(LiveFragment_ViewBinding live_fragment_ViewBinding, LiveFragment liveFragment) {
        super();
        binding = live_fragment_ViewBinding;
        fragment = liveFragment;
    }

    @Override
    public void doClick(View view) {
        // Called from the superclass's onClick only when the shared debounce flag allows it.
        fragment.onClick(view);
    }
}
