package com.lorbevia.mangoshow.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Closes every dialog fragment a fragment manager holds, even after state was saved.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static void dismissAll(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }
}
