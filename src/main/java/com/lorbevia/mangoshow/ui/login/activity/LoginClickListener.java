/*
 * Debounced click listener that behaves like LoginClickHandler: it keeps the binding and activity
 * it was built with and sends each accepted click to LoginActivity.onClick.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginClickListener(final LoginActivity_ViewBinding binding, final LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View c) {
        activity.onClick(c);
    }
}
