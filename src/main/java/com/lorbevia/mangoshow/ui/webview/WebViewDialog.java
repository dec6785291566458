/*
 * Creates a title-less dialog window with a transparent background and one of two window
 * animations, then fills it with a WebView built by WebViewHelper and loads the URL from its
 * arguments. The window is stretched to match its parent in onStart, and the WebView is destroyed
 * together with the view in onDestroyView. Settings travel in the arguments bundle, so newInstance
 * must be used to create it.
 */
package com.lorbevia.mangoshow.ui.webview;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.js.DialogJsInterface;

/**
 * Full-screen dialog over the current screen with a transparent web page, so the page decides how
 * much it covers. It fades in with alpha animation, otherwise slides up. The page closes it or
 * opens the wallet through DialogJsInterface, as window.android.
 */
public class WebViewDialog extends BaseDialog {

    private WebView webView;

    public static WebViewDialog newInstance(String url, boolean isAlphaAnimation) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("alpha_animation", isAlphaAnimation);
        WebViewDialog dialog = new WebViewDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is set, which happens after this
        // method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requireArguments throws if the dialog was created without newInstance.
        boolean alpha = requireArguments().getBoolean("alpha_animation");
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(alpha ? android.R.style.Animation_Toast : android.R.style.Animation_InputMethod);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        webView = WebViewHelper.createWebView(root, -1);
        WebViewHelper.configureWebSettings(webView);
        // Together with the transparent window this lets the screen behind show wherever the page
        // draws nothing.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.addJavascriptInterface(new DialogJsInterface(this), WebViewActivity.JS_BRIDGE_NAME);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(requireArguments().getString("url"));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, when the dialog and its window exist, so the full-screen size applies
        // to the window being shown.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        // Destroyed with the view rather than the fragment, since onCreateView builds a fresh
        // WebView each time it runs.
        WebViewHelper.destroyWebView(webView);
        webView = null;
        super.onDestroyView();
    }
}
