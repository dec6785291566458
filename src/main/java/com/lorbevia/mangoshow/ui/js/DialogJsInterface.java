/*
 * Lets a web page inside a dialog fragment close that dialog through quit, or open the wallet
 * screen through recharge, which starts WalletActivity from the fragment with false as
 * createIntent's second argument.
 */
package com.lorbevia.mangoshow.ui.js;

import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.lorbevia.mangoshow.ui.me.wallet.activity.WalletActivity;

public class DialogJsInterface {

    private AppCompatDialogFragment dialog;

    public DialogJsInterface(AppCompatDialogFragment dialog) {
        this.dialog = dialog;
    }

    @JavascriptInterface
    public void quit() {
        dialog.dismissAllowingStateLoss();
    }

    @JavascriptInterface
    public void recharge() {
        dialog.startActivity(WalletActivity.createIntent(dialog.getContext(), false));
    }
}
