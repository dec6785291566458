/*
 * Builds a themed Dialog whose four listener setters each route the caller's listener through a
 * WeakDialogListeners wrapper before handing it to the platform Dialog, so the base class only
 * ever receives the wrapper.
 */
package com.lorbevia.mangoshow.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// Dialog that holds all of its listeners only weakly.
public class ListenerDialog extends Dialog {

    /**
     * themeResId goes straight to Dialog; 0 selects the context's default dialog theme.
     */
    public ListenerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        // Each call builds a new wrapper, so a later call replaces the earlier one in the base
        // Dialog.
        super.setOnCancelListener(WeakDialogListeners.wrapCancelListener(listener));
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(WeakDialogListeners.wrapDismissListener(listener));
    }

    @Override
    public void setOnKeyListener(@Nullable DialogInterface.OnKeyListener listener) {
        super.setOnKeyListener(WeakDialogListeners.wrapKeyListener(listener));
    }

    @Override
    public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        super.setOnShowListener(WeakDialogListeners.wrapShowListener(listener));
    }
}
