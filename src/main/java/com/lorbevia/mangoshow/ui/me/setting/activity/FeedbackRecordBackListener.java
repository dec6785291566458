/*
 * Click listener that hands each debounced tap to FeedbackRecordActivity.onBackClick together with
 * the tapped view.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackRecordBackListener extends DebouncingOnClickListener {
    final FeedbackRecordActivity_ViewBinding binding;
    final FeedbackRecordActivity activity;
    
    FeedbackRecordBackListener(final FeedbackRecordActivity_ViewBinding viewBinding, final FeedbackRecordActivity activity) {
        super();
        this.binding = viewBinding;
        this.activity = activity;
    }
    
    @Override
    public void doClick(final View view) {
        // The base class has already filtered rapid repeat taps before this runs.
        this.activity.onBackClick(view);
    }
}
