/*
 * Forwards each click to GiftDialog.onClick, using ButterKnife's DebouncingOnClickListener, which
 * ignores repeat clicks in quick succession.
 */
package com.lorbevia.mangoshow.ui.rank.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GiftDialogClickListener extends DebouncingOnClickListener {
    final GiftDialog_ViewBinding binding;
    final GiftDialog target;

    GiftDialogClickListener(GiftDialog_ViewBinding viewbinding, GiftDialog dialog) {
        super();
        binding = viewbinding;
        target = dialog;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
