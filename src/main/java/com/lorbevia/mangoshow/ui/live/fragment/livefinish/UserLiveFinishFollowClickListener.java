/*
 * Routes a tap on a UserLiveFinishFragment view into the fragment's onClick, together with the
 * view that was tapped.
 */
package com.lorbevia.mangoshow.ui.live.fragment.livefinish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserLiveFinishFollowClickListener extends DebouncingOnClickListener {
    final UserLiveFinishFragment_ViewBinding binding;
    final UserLiveFinishFragment target;

    UserLiveFinishFollowClickListener(UserLiveFinishFragment_ViewBinding userLiveFinishFragment_ViewBinding, UserLiveFinishFragment userLiveFinishFragment) {
        this.binding = userLiveFinishFragment_ViewBinding;
        this.target = userLiveFinishFragment;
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
