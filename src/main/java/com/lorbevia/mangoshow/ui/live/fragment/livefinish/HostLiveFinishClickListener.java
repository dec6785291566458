/*
 * Hands a tap on a HostLiveFinishFragment view to the fragment's shared onClick, passing the
 * tapped view along.
 */
package com.lorbevia.mangoshow.ui.live.fragment.livefinish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HostLiveFinishClickListener extends DebouncingOnClickListener {
    final HostLiveFinishFragment_ViewBinding binding;
    final HostLiveFinishFragment target;

    HostLiveFinishClickListener(HostLiveFinishFragment_ViewBinding hostLiveFinishFragment_ViewBinding, HostLiveFinishFragment hostLiveFinishFragment) {
        this.binding = hostLiveFinishFragment_ViewBinding;
        this.target = hostLiveFinishFragment;
    }

    /**
     * Runs only for taps accepted by the debounce in DebouncingOnClickListener, so a burst of taps
     * reaches onClick once.
     */
    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
