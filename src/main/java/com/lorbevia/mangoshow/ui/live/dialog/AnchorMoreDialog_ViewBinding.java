/*
 * Connects AnchorMoreDialog to its inflated layout. The constructor looks up four views, stores
 * the mirror and flip views into the dialog's fields, and gives each view a click listener built
 * from this binding and the dialog. It keeps each view so that unbind can later clear the dialog's
 * fields and detach every listener. An instance can be unbound only once.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class AnchorMoreDialog_ViewBinding implements Unbinder {
    private AnchorMoreDialog target;
    /**
     * Kept only so unbind can detach their listeners; the dialog itself holds mMirrorTv and
     * mFlipTv.
     */
    private View mirrorView, flipView;
    private View firstView;
    private View secondView;

    @UiThread
    public AnchorMoreDialog_ViewBinding(AnchorMoreDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the affected field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_mirror, "field 'mMirrorTv' and method 'onClick'");
        target.mMirrorTv = Utils.castView(view, R.id.tv_mirror, "field 'mMirrorTv'", AppCompatTextView.class);
        mirrorView = view;
        view.setOnClickListener(new AnchorMoreDialogMirrorClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_flip, "field 'mFlipTv' and method 'onClick'");
        target.mFlipTv = Utils.castView(view, R.id.tv_flip, "field 'mFlipTv'", AppCompatTextView.class);
        flipView = view;
        view.setOnClickListener(new AnchorMoreDialogFlipClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_first, "method 'onClick'");
        firstView = view;
        view.setOnClickListener(new AnchorMoreDialogFirstButtonClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_second, "method 'onClick'");
        secondView = view;
        view.setOnClickListener(new AnchorMoreDialogSecondButtonClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorMoreDialog target = this.target;
        // A second unbind call throws instead of failing quietly, because target is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMirrorTv = null;
        target.mFlipTv = null;

        // Detaching listeners stops clicks from reaching the dialog after its view is destroyed.
        mirrorView.setOnClickListener(null);
        mirrorView = null;
        flipView.setOnClickListener(null);
        flipView = null;
        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
    }
}
