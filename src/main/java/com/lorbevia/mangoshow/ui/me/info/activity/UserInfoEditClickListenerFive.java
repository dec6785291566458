/*
 * Routes an accepted click to UserInfoEditActivity.onViewClicked, passing the view along; quick
 * repeat taps are discarded by the DebouncingOnClickListener base before reaching doClick.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoEditClickListenerFive extends DebouncingOnClickListener {
    final UserInfoEditActivity_ViewBinding binding;
    final UserInfoEditActivity activity;

    UserInfoEditClickListenerFive(UserInfoEditActivity_ViewBinding binding, UserInfoEditActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
