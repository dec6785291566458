/*
 * Passes the clicked view to UserInfoEditActivity.onViewClicked for each click that
 * DebouncingOnClickListener accepts; clicks arriving in quick succession never reach doClick.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoEditClickListenerTwo extends DebouncingOnClickListener {
    final UserInfoEditActivity_ViewBinding binding;
    final UserInfoEditActivity activity;

    UserInfoEditClickListenerTwo(UserInfoEditActivity_ViewBinding binding, UserInfoEditActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
