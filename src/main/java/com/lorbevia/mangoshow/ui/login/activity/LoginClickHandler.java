/*
 * Click listener that passes every click getting through ButterKnife's debounce to
 * LoginActivity.onClick with the clicked view, so that one method dispatches on view ids.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickHandler extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginClickHandler(final LoginActivity_ViewBinding binding, final LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View c) {
        activity.onClick(c);
    }
}
