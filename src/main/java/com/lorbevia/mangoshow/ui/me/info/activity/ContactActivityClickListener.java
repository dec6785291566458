/*
 * Debounced click handler that calls the contact activity's no-argument onViewClicked.
 * ButterKnife's base class ignores further clicks until it re-enables itself on the main thread.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactActivityClickListener extends DebouncingOnClickListener {

    private final ContactActivity_ViewBinding binding;
    private final ContactActivity activity;

    ContactActivityClickListener(ContactActivity_ViewBinding binding, ContactActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked();
    }
}
