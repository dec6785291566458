/*
 * Centered confirm dialog fragment with a message and OK and cancel buttons. newInstance stores
 * whether the dialog can be cancelled in the arguments, and onCreate reads it back. onCreateDialog
 * builds the dialog from that flag plus the texts, listeners and visibility flags set through the
 * setters, so the setters must be called before the dialog is created. onDestroyView releases the
 * ButterKnife bindings made in onCreateDialog.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.ui.dialog.ListenerDialog;
import com.lorbevia.mangoshow.ui.base.BaseDialog;

public class ConfirmDialog extends BaseDialog {
    private static final String KEY_CANCELABLE = "cancelable";

    AppCompatTextView mMsgTv;
    AppCompatTextView mOKTv;
    AppCompatTextView mCancelTv;

    private Unbinder unbinder;
    private String title;
    private String message;
    private String okText;
    private String cancelText;
    /**
     * Stays true when there are no arguments, for example when the fragment is created without
     * newInstance.
     */
    private boolean mCancelable = true;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;
    private boolean okVisible = true;
    private boolean cancelVisible = true;


    public static ConfirmDialog newInstance(boolean cancelable) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_CANCELABLE, cancelable);
        ConfirmDialog fragment = new ConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelVisible(boolean visible) {
        cancelVisible = visible;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key would read as false, but newInstance always writes it.
            mCancelable = args.getBoolean(KEY_CANCELABLE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View root = View.inflate(getActivity(), R.layout.dialog_confirm, null);
        unbinder = ButterKnife.bind(this, root);
        ListenerDialog dialog = new ListenerDialog(getContext(), R.style.MangoCenterDialog);
        dialog.setContentView(root);
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCancelable);

        // When the dialog is not cancelable, outside taps are already turned off. The key listener
        // also returns true for KEYCODE_BACK, which consumes the back key, so back never closes
        // the dialog.
        if (!mCancelable) {
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }

        Window window = dialog.getWindow();
        // The width is a fixed 300 dp, converted by DensityUtils; the height follows the content.
        window.setLayout(DensityUtils.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);

        // An empty or null text falls back to a string resource. The resolved text is written back
        // to the field, so a later rebuild keeps it.
        okText = TextUtils.isEmpty(okText) ? getString(R.string.common_confirm) : okText;
        cancelText = TextUtils.isEmpty(cancelText) ? getString(R.string.cancel) : cancelText;
        // The layout has no title view: a title goes on its own line above the message.
        mMsgTv.setText(TextUtils.isEmpty(title) ? message : title + "\n" + message);
        mOKTv.setText(okText);
        mCancelTv.setText(cancelText);
        // With a null listener, tapping the button does nothing, and nothing here dismisses the
        // dialog.
        mOKTv.setOnClickListener(okListener);
        mOKTv.setVisibility(okVisible ? View.VISIBLE : View.GONE);
        mCancelTv.setOnClickListener(cancelListener);
        mCancelTv.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
