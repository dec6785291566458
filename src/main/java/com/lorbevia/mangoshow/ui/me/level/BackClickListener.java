/*
 * Forwards a debounced click on the back view to MyLevelActivity.onBackClicked; the activity's
 * view binding installs it and removes it in unbind.
 */
package com.lorbevia.mangoshow.ui.me.level;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {

    final MyLevelActivity_ViewBinding binding;
    final MyLevelActivity activity;

    BackClickListener(MyLevelActivity_ViewBinding binding, MyLevelActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View source) {
        activity.onBackClicked(source);
    }
}
