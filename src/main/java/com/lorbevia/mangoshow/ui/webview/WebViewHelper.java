/*
 * Builds, attaches, configures and tears down WebViews for the UI. createWebView makes a view on
 * the application context and passes it to attachWebView, which gives it MATCH_PARENT params and
 * adds it at the given index through attachWebViewWithParams. configureWebSettings is applied
 * separately to a view's settings, and destroyWebView undoes the setup at the end.
 */
package com.lorbevia.mangoshow.ui.webview;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.util.Logger;

public class WebViewHelper {
    public static WebView createWebView(ViewGroup root, int index) {
        // The application context is used rather than a caller's activity, so the view holds no
        // reference to any activity.
        WebView webView = new WebView(MangoShowApplication.getInstance());
        return WebViewHelper.attachWebView(root, webView, index);
    }

    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            try {
                // Loading an empty page first replaces whatever content was showing before the
                // view is torn down.
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();

                // The view is removed from its parent, if it has one, before destroy runs.
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.removeAllViews();
                // destroy runs last, after the view is detached and its children removed. Any
                // exception along the way is logged rather than thrown, and a null view is
                // ignored, so callers can call this without checks.
                webView.destroy();
            } catch (Exception e) {
                Logger.error("WebViewHelper", e.getMessage());
            }
        }
    }

    public static WebView attachWebView(ViewGroup root, WebView webView, int index) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return WebViewHelper.attachWebViewWithParams(root, webView, params, index);
    }

    public static WebView attachWebViewWithParams(ViewGroup root, WebView webView, ViewGroup.LayoutParams params, int index) {
        webView.setLayoutParams(params);
        // The index sets the view's position among root's children; -1 appends it at the end.
        root.addView(webView, index);
        return webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static WebSettings configureWebSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();

        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        //隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);

        // 设置开启DOM存储功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        // setMixedContentMode and MIXED_CONTENT_NEVER_ALLOW exist only from Lollipop on, so older
        // devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        return webSettings;
    }
}
