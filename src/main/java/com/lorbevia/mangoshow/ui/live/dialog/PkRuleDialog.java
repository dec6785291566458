/*
 * Centred, cancellable dialog, 320dp wide, that shows the static PK rule layout with no arguments,
 * data loading or actions. onCreate captures the context that onCreateDialog inflates with, and
 * the binding taken there is released in onDestroyView.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.util.DensityUtils;

public class PkRuleDialog extends BaseDialog {

    private Context mContext;
    private Unbinder mUnbinder;

    public static PkRuleDialog newInstance() {
        return new PkRuleDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // mContext is set by initContext in onCreate, so it is available when this runs.
        View content = View.inflate(mContext, R.layout.dialog_pk_rule, null);
        mUnbinder = ButterKnife.bind(this, content);
        Dialog dialog = new Dialog(mContext, R.style.MangoCenterDialog);
        dialog.setContentView(content);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Width is fixed at 320dp converted to pixels; height follows the content.
        window.setLayout(DensityUtils.dpToPx(320), ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is only assigned in onCreateDialog, so it can still be null here.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void initContext() {
        mContext = getContext();
    }
}
