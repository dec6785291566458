/*
 * Routes a tap on a HostLiveFinishFragment view into the fragment's onClick, together with the
 * view that was tapped.
 */
package com.lorbevia.mangoshow.ui.live.fragment.livefinish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HostLiveFinishShareOtherClickListener extends DebouncingOnClickListener {
    final HostLiveFinishFragment_ViewBinding binding;
    final HostLiveFinishFragment target;

    HostLiveFinishShareOtherClickListener(HostLiveFinishFragment_ViewBinding hostLiveFinishFragment_ViewBinding, HostLiveFinishFragment hostLiveFinishFragment) {
        this.binding = hostLiveFinishFragment_ViewBinding;
        this.target = hostLiveFinishFragment;
    }

    /**
     * DebouncingOnClickListener invokes this only after its debounce check passes, so rapid repeat
     * taps never get here.
     */
    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
