/*
 * A sharing sheet at the bottom of the screen. Each of six icons maps to a fixed target name that
 * goes to the OnShareClickListener passed to the constructor, after which the dialog closes. The
 * required listener is checked at construction. The no-argument constructor leaves it null, and
 * then any click just closes the dialog without sharing. Views are bound in onCreateDialog and
 * unbound in onDestroyView.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.base.BaseDialog;

public class ShareDialog extends BaseDialog {

    private Unbinder unbinder;
    /**
     * Null only when the no-argument constructor was used.
     */
    private OnShareClickListener listener;

    public ShareDialog(OnShareClickListener listener) {
        // Fails at construction rather than later at click time.
        if (listener == null) {
            throw new RuntimeException("OnShareClickListener is null");
        }
        this.listener = listener;
    }

    /**
     * Used by the framework when the dialog is recreated; no listener is set then.
     */
    public ShareDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_share, null);
        unbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void onViewClicked(View view) {
        // Without a listener, for example after the framework recreates the dialog, a click only
        // closes it.
        if (listener == null) {
            dismissAllowingStateLoss();
            return;
        }
        switch (view.getId()) {
            case R.id.iv_fb:
                listener.onShare("FACEBOOK");
                break;
            case R.id.iv_instagram:
                listener.onShare("INSTAGRAM");
                break;
            case R.id.iv_twitter:
                listener.onShare("TWITTER");
                break;
            case R.id.iv_line:
                listener.onShare("LINE");
                break;
            case R.id.iv_whatsapp:
                listener.onShare("WHATSAPP");
                break;
            case R.id.iv_copy_link:
                listener.onShare("COPY_LINK");
                break;
            // An unknown id shares nothing but still falls through to the dismissal below.
            default:
                break;
        }
        // Every click that reaches here closes the dialog once the share target has been handled.
        dismissAllowingStateLoss();
    }

    public interface OnShareClickListener {
        /**
         *
         * @param shareTarget FACEBOOK
         *                    INSTAGRAM
         *                    TWITTER
         *                    LINE
         *                    WHATSAPP
         *                    COPY_LINK
         */
        void onShare(String shareTarget);
    }
}
