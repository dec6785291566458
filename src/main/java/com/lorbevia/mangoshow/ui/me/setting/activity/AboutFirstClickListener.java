/*
 * Click listener that hands each tap, after the base class filters rapid repeat taps, to
 * AboutActivity.onViewClicked along with the tapped view.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutFirstClickListener extends DebouncingOnClickListener {
    final AboutActivity_ViewBinding binding;
    final AboutActivity activity;
    
    AboutFirstClickListener(final AboutActivity_ViewBinding viewBinding, final AboutActivity activity) {
        super();
        this.binding = viewBinding;
        this.activity = activity;
    }
    
    @Override
    public void doClick(final View view) {
        // The tapped view is passed on so the activity can branch on its id.
        this.activity.onViewClicked(view);
    }
}
