/*
 * Debounced relay for a tab: quick repeat taps are dropped by the base class, and the tapped view
 * goes to the activity.
 */
package com.lorbevia.mangoshow.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeTabClickListener extends DebouncingOnClickListener {

    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MeTabClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // onViewClick is shared with other tab listeners and must dispatch by view.
        activity.onViewClick(view);
    }
}
