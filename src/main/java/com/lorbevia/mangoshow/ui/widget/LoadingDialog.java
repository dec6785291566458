/*
 * Dialog fragment that shows a looping SVGA loading animation with a tip text, and can switch to a
 * success or failure icon with new text. The tip comes from the bundle built by newArguments and
 * read in onCreate. onCreateDialog inflates the layout, binds the views through ButterKnife and
 * starts decoding the animation asset. The back key dismisses the dialog only after
 * setKeyCancelable(true).
 */
package com.lorbevia.mangoshow.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.dialog.ListenerDialog;

public class LoadingDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    private static final String ARG_TIPS = "tips";

    private Unbinder unbinder;

    /**
     * The ButterKnife binding sets these, so they stay non-private; they are null before
     * onCreateDialog and after onDestroyView.
     */
    SVGAImageView mLoadingSiv;

    AppCompatImageView mSucceedIv;

    AppCompatImageView mFailedIv;

    AppCompatTextView mTipsTv;

    private String tips;

    private boolean mCancelable;

    public static Bundle newArguments(String tips) {
        Bundle args = new Bundle();
        args.putString(ARG_TIPS, tips);
        return args;
    }

    /**
     * The null checks let this run while views are unbound; missing views are simply skipped.
     */
    public void showFailed(String s) {
        if (null != mTipsTv) {
            mTipsTv.setText(s);
        }
        if (null != mLoadingSiv) {
            mLoadingSiv.stopAnimation();
            mLoadingSiv.setVisibility(View.GONE);
        }
        if (null != mSucceedIv) {
            mSucceedIv.setVisibility(View.GONE);
        }
        if (null != mFailedIv) {
            mFailedIv.setVisibility(View.VISIBLE);
        }
    }

    public void showSucceed(String s) {
        if (null != mTipsTv) {
            mTipsTv.setText(s);
        }
        if (null != mLoadingSiv) {
            mLoadingSiv.stopAnimation();
            mLoadingSiv.setVisibility(View.GONE);
        }
        if (null != mSucceedIv) {
            mSucceedIv.setVisibility(View.VISIBLE);
        }
        if (null != mFailedIv) {
            mFailedIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            tips = args.getString(ARG_TIPS);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        View contentView = View.inflate(context, R.layout.dialog_loading, null);
        // Binding has to come before mTipsTv is used below.
        unbinder = ButterKnife.bind(this, contentView);
        ListenerDialog dialog = new ListenerDialog(context, R.style.TransparentBackgroundDialogStyle);
        dialog.setContentView(contentView);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        mTipsTv.setText(tips);
        SVGAParser parser = new SVGAParser(context);
        // Decoding is asynchronous, and LoadingSvgaListener receives the result along with this
        // dialog.
        parser.decodeFromAssets("svga/loading.svga", new LoadingSvgaListener(this));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false hands the key back to the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCancelable) {
            dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    public void setKeyCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }
}
