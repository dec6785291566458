/*
 * Back button listener: each debounced tap goes to LanguageActivity.onClick, whose language_back
 * case finishes the activity without saving.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LanguageBackListener extends DebouncingOnClickListener {
    final LanguageActivity_ViewBinding binding;
    final LanguageActivity activity;
    
    LanguageBackListener(final LanguageActivity_ViewBinding viewBinding, final LanguageActivity activity) {
        super();
        this.binding = viewBinding;
        this.activity = activity;
    }
    
    @Override
    public void doClick(final View view) {
        // The view's id selects the branch in onClick.
        this.activity.onClick(view);
    }
}
