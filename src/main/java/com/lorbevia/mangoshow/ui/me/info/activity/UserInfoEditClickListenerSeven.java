/*
 * Routes accepted clicks to UserInfoEditActivity.onViewClicked along with the view; the
 * DebouncingOnClickListener base filters out clicks that arrive in quick succession before
 * doClick.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoEditClickListenerSeven extends DebouncingOnClickListener {
    final UserInfoEditActivity_ViewBinding binding;
    final UserInfoEditActivity activity;

    UserInfoEditClickListenerSeven(UserInfoEditActivity_ViewBinding binding, UserInfoEditActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
