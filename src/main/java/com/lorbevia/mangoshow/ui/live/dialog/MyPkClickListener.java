/*
 * Forwards the clicked view to MyPkDialog.onClick after the ButterKnife base class filters out
 * rapid repeat clicks.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyPkClickListener extends DebouncingOnClickListener {
    final MyPkDialog_ViewBinding binding;
    final MyPkDialog dialog;

    MyPkClickListener(MyPkDialog_ViewBinding target, MyPkDialog dialog) {
        this.binding = target;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onClick(view);
    }
}
