/*
 * Exercises the JavaScript bridge of the check-in web dialog without running the page. It reads
 * uid and token from the dialog's loaded URL, calls the server's check-in endpoint itself, then
 * calls quit() on the "android" interface, which must close the dialog. Reopening the dialog and
 * calling recharge() on the new interface must open WalletActivity. Each bridge call runs on a
 * separate thread named "JavaBridge", and the test waits for it to end.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.js.DialogJsInterface;
import com.lorbevia.mangoshow.ui.me.wallet.activity.WalletActivity;
import com.lorbevia.mangoshow.ui.webview.WebViewDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Wb2WebBridgeTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** WB2: the check-in page's script, run as the page would: check in, then window.android.quit() closes the dialog; "Top up" calls window.android.recharge() → wallet. */
    @Test
    public void checkinPageBridgeClosesAndOpensWallet() throws Exception {
        Activity main = Harness.loginWithPassword("62", "81100004", "mango123");
        Harness.tap(R.id.checkin_iv);
        WebViewDialog dialog = HomeSteps.webDialog();
        // The query is everything after the first '?'. If the URL had none, indexOf gives -1 and
        // the whole URL would be parsed.
        String page = HomeSteps.loadedUrl(dialog), query = page.substring(page.indexOf('?') + 1);
        // Robolectric's shadow WebView keeps the interfaces added to it, so the one named
        // "android" can be fetched and called directly.
        DialogJsInterface android = (DialogJsInterface) shadowOf(HomeSteps.find(dialog.getDialog().getWindow().getDecorView(), android.webkit.WebView.class))
                .getJavascriptInterface("android");

        // The page's "Check in" button: its request, then android.quit() on success.
        String uid = param(query, "uid"), token = param(query, "token");
        // A plain HTTP GET to MangoServer replaces the page's own request. Its body must be the
        // success text before quit is called.
        try (InputStream in = new URL(MangoServer.baseUrl() + "/h5/checkin?uid=" + uid + "&token=" + token).openStream()) {
            assertEquals("Checked in: +10 diamonds", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // onBridgeThread joins the thread, so quit has returned before settle runs the UI work it
        // posted.
        onBridgeThread(android::quit);
        Harness.settle(300);
        assertNull(HomeSteps.webDialog());

        Harness.tap(R.id.checkin_iv);
        // The reopened dialog has its own WebView, so its interface is fetched again instead of
        // reusing the first one.
        DialogJsInterface again = (DialogJsInterface) shadowOf(HomeSteps.find(HomeSteps.webDialog().getDialog().getWindow().getDecorView(), android.webkit.WebView.class))
                .getJavascriptInterface("android");
        onBridgeThread(again::recharge);
        Activity shown = Harness.follow();
        assertTrue(shown.getClass().getName(), shown instanceof WalletActivity);
    }

    /**
     * Returns the raw text after "name=" in the first matching pair, with no URL decoding, and
     * null when the name is absent. For example, given "uid=7&token=ab" and "token", it returns
     * "ab".
     */
    private static String param(String query, String name) {
        for (String kv : query.split("&")) {
            if (kv.startsWith(name + "=")) {
                return kv.substring(name.length() + 1);
            }
        }
        return null;
    }

    /** A WebView calls its JavaScript interfaces on its own bridge thread. */
    private static void onBridgeThread(Runnable call) throws InterruptedException {
        // start followed by join runs the call off the main thread but still finishes it before
        // this method returns.
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
    }
}
