/*
 * Shows a bottom-anchored, full-width menu dialog for the anchor with four buttons, each
 * forwarding its click to a listener the caller may set. ButterKnife.bind fills in the mirror and
 * flip views and wires the clicks to onClick, which picks the listener by view id.
 * setMirrorEnabled has to be called before the dialog is created, because the mirror row's
 * visibility is applied only in onCreateDialog. The unbinder returned by bind is released in
 * onDestroyView.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.dialog.ListenerDialog;

public class AnchorMoreDialog extends BaseDialog {

    private Unbinder unbinder;
    AppCompatTextView mMirrorTv;
    AppCompatTextView mFlipTv;

    private View.OnClickListener firstClickListener;
    private View.OnClickListener secondClickListener;
    private View.OnClickListener thirdClickListener;
    private View.OnClickListener fourthClickListener;

    public static AnchorMoreDialog newInstance() {
        return new AnchorMoreDialog();
    }

    public void setFirstClickListener(View.OnClickListener firstClickListener) {
        this.firstClickListener = firstClickListener;
    }

    public void setSecondClickListener(View.OnClickListener secondClickListener) {
        this.secondClickListener = secondClickListener;
    }

    public void setThirdClickListener(View.OnClickListener thirdClickListener) {
        this.thirdClickListener = thirdClickListener;
    }

    public void setFourthClickListener(View.OnClickListener fourthClickListener) {
        this.fourthClickListener = fourthClickListener;
    }

    /**
     * The third listener serves tv_flip and the fourth serves tv_mirror, so the setter order does
     * not follow the layout's button order. A null listener makes its click a no-op.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_first:
                if (firstClickListener != null) {
                    firstClickListener.onClick(view);
                }
                break;
            case R.id.btn_second:
                if (secondClickListener != null) {
                    secondClickListener.onClick(view);
                }
                break;
            case R.id.tv_flip:
                if (thirdClickListener != null) {
                    thirdClickListener.onClick(view);
                }
                break;
            case R.id.tv_mirror:
                if (fourthClickListener != null) {
                    fourthClickListener.onClick(view);
                }
                break;

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.dialog_anchor_more, null);
        // Binding has to happen before mMirrorTv is used below, since bind is what assigns that
        // field.
        unbinder = ButterKnife.bind(this, contentView);
        // Cancelable with outside touches, so the user can dismiss the dialog without pressing a
        // button.
        Dialog dialog = new ListenerDialog(getContext(), R.style.LiveSettingDialog);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // Read once at creation, so calling setMirrorEnabled later does not change a dialog that
        // is already shown.
        mMirrorTv.setVisibility(mirrorEnabled ? View.VISIBLE : View.GONE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because onDestroyView can run without onCreateDialog having bound anything.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Defaults to false, so the mirror row stays hidden unless it is enabled before creation.
     */
    private boolean mirrorEnabled;

    public void setMirrorEnabled(boolean mirrorEnabled) {
        this.mirrorEnabled = mirrorEnabled;
    }
}
