/*
 * Clear button listener: each debounced tap goes to LanguageActivity.onClick, whose language_clear
 * case drops the tapped choice and shows the follow-system check mark.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LanguageClearListener extends DebouncingOnClickListener {
    final LanguageActivity_ViewBinding binding;
    final LanguageActivity activity;
    
    LanguageClearListener(final LanguageActivity_ViewBinding viewBinding, final LanguageActivity activity) {
        super();
        this.binding = viewBinding;
        this.activity = activity;
    }
    
    @Override
    public void doClick(final View view) {
        // Same target as Done and back; only the view id differs.
        this.activity.onClick(view);
    }
}
