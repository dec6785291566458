/*
 * Passes debounced clicks on mvp_avatar_iv, where HostLiveFinishFragment_ViewBinding attaches it,
 * to HostLiveFinishFragment.onClick.
 */
package com.lorbevia.mangoshow.ui.live.fragment.livefinish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HostMvpAvatarClickListener extends DebouncingOnClickListener {
    final HostLiveFinishFragment_ViewBinding binding;
    final HostLiveFinishFragment fragment;

    HostMvpAvatarClickListener(HostLiveFinishFragment_ViewBinding hostLiveFinishFragment_ViewBinding, HostLiveFinishFragment hostLiveFinishFragment) {
        this.binding = hostLiveFinishFragment_ViewBinding;
        this.fragment = hostLiveFinishFragment;
    }

    @Override
    public void doClick(View view) {
        // onClick matches mvp_avatar_iv and opens the profile for mvpUid, which stays 0 until
        // loadMvp has stored a user.
        this.fragment.onClick(view);
    }
}
