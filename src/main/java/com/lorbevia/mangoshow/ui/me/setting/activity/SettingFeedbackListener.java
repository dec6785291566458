/*
 * Forwards each debounced tap on the feedback row to SettingActivity.onViewClicked, which opens
 * FeedbackActivity and logs the feedback event.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingFeedbackListener extends DebouncingOnClickListener {
    final SettingActivity_ViewBinding binding;
    final SettingActivity activity;
    
    SettingFeedbackListener(final SettingActivity_ViewBinding viewBinding, final SettingActivity activity) {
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
