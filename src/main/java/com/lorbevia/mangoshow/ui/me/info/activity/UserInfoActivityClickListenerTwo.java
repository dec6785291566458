/*
 * Sends each click that survives DebouncingOnClickListener's quick-repeat filter to
 * UserInfoActivity.onViewClicked, handing over the clicked view so the activity's handler receives
 * it.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoActivityClickListenerTwo extends DebouncingOnClickListener {
    final UserInfoActivity_ViewBinding binding;
    final UserInfoActivity activity;

    UserInfoActivityClickListenerTwo(UserInfoActivity_ViewBinding binding, UserInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
