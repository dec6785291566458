/*
 * Debounced click handler that hands the clicked view to EditNameBioActivity.onViewClicked, so the
 * activity can branch on the view's id.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditNameBioAltClickListener extends DebouncingOnClickListener {

    private final EditNameBioActivity_ViewBinding binding;
    private final EditNameBioActivity activity;

    EditNameBioAltClickListener(EditNameBioActivity_ViewBinding binding, EditNameBioActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
