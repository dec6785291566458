/*
 * Shows a dialog fragment by adding it in a transaction committed with state loss allowed. A
 * second show with a tag already in use is logged and ignored.
 */
package com.lorbevia.mangoshow.ui.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorbevia.mangoshow.util.Logger;

public class BaseDialog extends AppCompatDialogFragment {

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            if (manager.findFragmentByTag(tag) == null) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            } else {
                Logger.error("BaseDialog", "Fragment already added");
            }
        } catch (IllegalStateException ex) {
            Logger.error("BaseDialog", ex.getLocalizedMessage());
        }
    }
}
