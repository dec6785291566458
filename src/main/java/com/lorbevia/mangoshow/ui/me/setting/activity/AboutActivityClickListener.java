/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through (rapid repeat taps
 * are dropped) to the bound AboutActivity's onViewClicked, passing the tapped view.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutActivityClickListener extends DebouncingOnClickListener {
    final AboutActivity_ViewBinding binding;
    final AboutActivity target;

    AboutActivityClickListener(AboutActivity_ViewBinding binding, AboutActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onViewClicked(view);
    }
}
