/*
 * Provides four listener wrappers, one per DialogInterface listener type. Each holds its target
 * only through a WeakReference and forwards every callback while the target is still reachable;
 * the static wrap methods just construct them. Once the target is collected, the wrapper turns
 * into a no-op, so the caller must keep its own strong reference to the listener for as long as
 * dialog callbacks are wanted.
 */
package com.lorbevia.mangoshow.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;

// Wraps dialog listeners in weak references so a dialog does not keep its listener alive.
public class WeakDialogListeners {

    public static DialogInterface.OnCancelListener wrapCancelListener(DialogInterface.OnCancelListener listener) {
        return new WeakCancelListener(listener);
    }

    public static DialogInterface.OnDismissListener wrapDismissListener(DialogInterface.OnDismissListener listener) {
        return new WeakDismissListener(listener);
    }

    public static DialogInterface.OnShowListener wrapShowListener(DialogInterface.OnShowListener listener) {
        return new WeakShowListener(listener);
    }

    public static DialogInterface.OnKeyListener wrapKeyListener(DialogInterface.OnKeyListener listener) {
        return new WeakKeyListener(listener);
    }

    public static class WeakKeyListener implements DialogInterface.OnKeyListener {

        /**
         * Set once in the constructor and never replaced, so a collected listener cannot be
         * restored into this wrapper.
         */
        private WeakReference<DialogInterface.OnKeyListener> listenerRef;

        public WeakKeyListener(DialogInterface.OnKeyListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // The reference is read once into a local, so the listener cannot be cleared between
            // the null check and the call; the other wrappers follow the same pattern.
            DialogInterface.OnKeyListener listener = listenerRef.get();
            if (listener != null) {
                return listener.onKey(dialog, keyCode, event);
            }
            // With the listener gone, returning false reports the key as unhandled, so the
            // dialog's default key handling still applies.
            return false;
        }
    }

    public static class WeakShowListener implements DialogInterface.OnShowListener {

        private WeakReference<DialogInterface.OnShowListener> listenerRef;

        public WeakShowListener(DialogInterface.OnShowListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onShow(DialogInterface dialog) {
            DialogInterface.OnShowListener listener = listenerRef.get();
            if (listener != null) {
                listener.onShow(dialog);
            }
        }
    }

    public static class WeakDismissListener implements DialogInterface.OnDismissListener {

        private WeakReference<DialogInterface.OnDismissListener> listenerRef;

        public WeakDismissListener(DialogInterface.OnDismissListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            DialogInterface.OnDismissListener listener = listenerRef.get();
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }
    }

    public static class WeakCancelListener implements DialogInterface.OnCancelListener {

        private WeakReference<DialogInterface.OnCancelListener> listenerRef;

        public WeakCancelListener(DialogInterface.OnCancelListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            DialogInterface.OnCancelListener listener = listenerRef.get();
            if (listener != null) {
                listener.onCancel(dialog);
            }
        }
    }
}
