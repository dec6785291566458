/*
 * Passes each debounced click, with the clicked view, to EditNameBioActivity.onViewClicked.
 * ButterKnife's base class drops repeat clicks that arrive before it re-enables on the main
 * thread.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditNameBioClickListener extends DebouncingOnClickListener {

    private final EditNameBioActivity_ViewBinding binding;
    private final EditNameBioActivity activity;

    EditNameBioClickListener(EditNameBioActivity_ViewBinding binding, EditNameBioActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
