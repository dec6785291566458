/*
 * Forwards clicks to UserInfoEditActivity.onViewClicked with the tapped view; the
 * DebouncingOnClickListener base ignores clicks arriving in quick succession and calls doClick
 * only for accepted ones.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoEditClickListenerEight extends DebouncingOnClickListener {
    final UserInfoEditActivity_ViewBinding binding;
    final UserInfoEditActivity activity;

    UserInfoEditClickListenerEight(UserInfoEditActivity_ViewBinding binding, UserInfoEditActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
