/*
 * Passes debounced clicks on facebook_iv, where HostLiveFinishFragment_ViewBinding attaches it, to
 * the fragment's onClick.
 */
package com.lorbevia.mangoshow.ui.live.fragment.livefinish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HostFacebookClickListener extends DebouncingOnClickListener {
    final HostLiveFinishFragment_ViewBinding binding;
    final HostLiveFinishFragment fragment;

    HostFacebookClickListener(HostLiveFinishFragment_ViewBinding hostLiveFinishFragment_ViewBinding, HostLiveFinishFragment hostLiveFinishFragment) {
        this.binding = hostLiveFinishFragment_ViewBinding;
        this.fragment = hostLiveFinishFragment;
    }

    @Override
    public void doClick(View view) {
        // The fragment's switch on the view id, not this class, picks the Facebook share action.
        this.fragment.onClick(view);
    }
}
