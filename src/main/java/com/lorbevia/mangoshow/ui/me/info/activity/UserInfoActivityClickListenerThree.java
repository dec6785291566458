/*
 * Forwards an accepted click to UserInfoActivity.onViewClicked, passing the view; rapid repeat
 * taps are discarded by the DebouncingOnClickListener base before doClick is ever reached.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoActivityClickListenerThree extends DebouncingOnClickListener {
    final UserInfoActivity_ViewBinding binding;
    final UserInfoActivity activity;

    UserInfoActivityClickListenerThree(UserInfoActivity_ViewBinding binding, UserInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
