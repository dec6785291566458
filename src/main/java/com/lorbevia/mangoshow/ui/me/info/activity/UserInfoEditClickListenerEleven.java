/*
 * Hands the tapped view to UserInfoEditActivity.onViewClicked; DebouncingOnClickListener drops
 * rapid repeat clicks first, so doClick runs only for the clicks it lets through.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoEditClickListenerEleven extends DebouncingOnClickListener {
    final UserInfoEditActivity_ViewBinding binding;
    final UserInfoEditActivity activity;

    UserInfoEditClickListenerEleven(UserInfoEditActivity_ViewBinding binding, UserInfoEditActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
