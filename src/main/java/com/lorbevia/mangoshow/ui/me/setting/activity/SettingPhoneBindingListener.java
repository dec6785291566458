/*
 * Forwards each debounced tap on the phone row to SettingActivity.onViewClicked, which calls
 * onPhoneBindingClick to open the bound or bind screen, or wait for status.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingPhoneBindingListener extends DebouncingOnClickListener {
    final SettingActivity_ViewBinding binding;
    final SettingActivity activity;
    
    SettingPhoneBindingListener(final SettingActivity_ViewBinding viewBinding, final SettingActivity activity) {
        super();
        this.binding = viewBinding;
        this.activity = activity;
    }
    
    @Override
    public void doClick(final View view) {
        // The view's id selects the branch in onViewClicked.
        this.activity.onViewClicked(view);
    }
}
