/*
 * Done button listener: each debounced tap goes to LanguageActivity.onClick, whose
 * language_save_tv case saves the choice, applies the locale and restarts MainActivity.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LanguageDoneListener extends DebouncingOnClickListener {
    final LanguageActivity_ViewBinding binding;
    final LanguageActivity activity;
    
    LanguageDoneListener(final LanguageActivity_ViewBinding viewBinding, final LanguageActivity activity) {
        super();
        this.binding = viewBinding;
        this.activity = activity;
    }
    
    @Override
    public void doClick(final View view) {
        // A disabled view dispatches no clicks, so this runs only while Done is enabled.
        this.activity.onClick(view);
    }
}
