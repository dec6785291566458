/*
 * Passes the tapped view on to UserInfoActivity.onViewClicked; DebouncingOnClickListener filters
 * out rapid repeat clicks first, so doClick runs only for clicks it lets through.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoActivityClickListenerOne extends DebouncingOnClickListener {
    final UserInfoActivity_ViewBinding binding;
    final UserInfoActivity activity;

    UserInfoActivityClickListenerOne(UserInfoActivity_ViewBinding binding, UserInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
