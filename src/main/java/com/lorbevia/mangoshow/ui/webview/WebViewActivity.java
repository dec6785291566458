/*
 * Builds a toolbar over a WebView in code, loads the URL from the launch intent and registers a
 * JavaScript bridge. A given title extra fixes the toolbar title; otherwise the WebChromeClient
 * copies each page's title into it. Back presses, from the toolbar arrow or the system key, step
 * back through web history first and leave the screen only when there is none. The WebView is
 * created through WebViewHelper in onCreate and destroyed through it in onDestroy.
 */
package com.lorbevia.mangoshow.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lorbevia.mangoshow.ui.js.ChargeJsInterface;

/**
 * Shows one web page under a title bar. Without a given title the page's own title is shown.
 * Pages reach the app through the ChargeJsInterface bridge, as window.android; the charge page
 * closes this screen with a result through it.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Package-visible so WebViewDialog registers its bridge under the same name.
     */
    static final String JS_BRIDGE_NAME = "android";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    private WebView webView;

    public static Intent createIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    public static Intent createIntent(Context context, String url) {
        return createIntent(context, url, null);
    }

    /**
     * Same result as the two-argument createIntent, with no title, so the page's own title is
     * shown.
     */
    public static Intent newIntent(Context context, String url) {
        return createIntent(context, url, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // Routes the arrow through onBackPressed so it walks web history exactly like the system
        // back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setTitle(title);
        FrameLayout content = new FrameLayout(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 makes the content fill all the space left under the toolbar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        webView = WebViewHelper.createWebView(content, -1);
        WebViewHelper.configureWebSettings(webView);
        webView.addJavascriptInterface(new ChargeJsInterface(this), JS_BRIDGE_NAME);
        // Links open inside this screen instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // title is captured from onCreate; an empty or absent extra counts as no title, so
                // every later page title replaces the last one.
                if (TextUtils.isEmpty(title)) {
                    toolbar.setTitle(pageTitle);
                }
            }
        });
        // With no URL the page stays blank, but the screen still opens with its toolbar.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press arriving after onDestroy has cleared the field.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy and the field cleared, so later calls
        // see null.
        WebViewHelper.destroyWebView(webView);
        webView = null;
        super.onDestroy();
    }
}
