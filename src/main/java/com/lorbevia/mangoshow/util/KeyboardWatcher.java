package com.lorbevia.mangoshow.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over a window, by comparing the window's visible
 * area with its root view's height on each layout pass. More than 100 dp hidden at the bottom
 * counts as an open keyboard. One watcher watches one view; release() stops it.
 */
public class KeyboardWatcher {

    private final int threshold;

    private View root;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private int keyboardHeight;

    public KeyboardWatcher(Context context) {
        threshold = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Starts watching root; a view watched before is released first.
     */
    public void watch(View root, KeyboardListener listener) {
        release();
        this.root = root;
        this.layoutListener = () -> onLayout(listener);
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void attach(View root, KeyboardListener listener) {
        watch(root, listener);
    }

    public void register(View root, KeyboardListener listener) {
        watch(root, listener);
    }

    public void release() {
        if (root != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            root = null;
            layoutListener = null;
        }
    }

    private void onLayout(KeyboardListener listener) {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int hidden = root.getRootView().getHeight() - visible.bottom;
        int height = hidden > threshold ? hidden : 0;
        if (height == keyboardHeight) {
            return;
        }
        keyboardHeight = height;
        if (height > 0) {
            listener.onKeyboardShow(height);
            listener.onKeyboardShown(height);
            listener.onKeyboardStateChanged(height);
            listener.onKeyboardHeightChanged(height);
        } else {
            listener.onKeyboardHide();
            listener.onKeyboardHidden();
            listener.onKeyboardClosed();
        }
    }

    /**
     * Callbacks of the watcher; a listener overrides the ones it needs. On opening, or a height
     * change while open, the show, shown, state-changed and height-changed callbacks get the
     * keyboard height; on closing the hide, hidden and closed callbacks run.
     */
    public interface KeyboardListener {

        default void onKeyboardShow(int height) {
        }

        default void onKeyboardShown(int height) {
        }

        default void onKeyboardHide() {
        }

        default void onKeyboardHidden() {
        }

        default void onKeyboardStateChanged(int height) {
        }

        default void onKeyboardHeightChanged(int height) {
        }

        default void onKeyboardClosed() {
        }
    }
}
