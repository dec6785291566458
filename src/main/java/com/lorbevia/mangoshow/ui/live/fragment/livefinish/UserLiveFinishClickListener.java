/*
 * Hands a tap on a UserLiveFinishFragment view to the fragment's shared onClick, passing the
 * tapped view along.
 */
package com.lorbevia.mangoshow.ui.live.fragment.livefinish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserLiveFinishClickListener extends DebouncingOnClickListener {
    final UserLiveFinishFragment_ViewBinding binding;
    final UserLiveFinishFragment target;

    UserLiveFinishClickListener(UserLiveFinishFragment_ViewBinding userLiveFinishFragment_ViewBinding, UserLiveFinishFragment userLiveFinishFragment) {
        this.binding = userLiveFinishFragment_ViewBinding;
        this.target = userLiveFinishFragment;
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
