/*
 * Bridges a charge web page to native code: the page calls onEvent to report analytics events and
 * calls postMessage with a JSON object whose type selects an action. WebView calls bridge methods
 * on its own background thread. For that reason, close and low-balance actions become Message
 * objects for WeakHandler, which runs handleMsg on the Looper of the thread that built this
 * object. Closing hands the parsed JsResponse back as a RESULT_OK result and finishes the held
 * activity. A low balance shows one cached recharge dialog over the current top activity. The
 * activity here and this object inside the handler are both held weakly, so queued messages keep
 * neither alive.
 */
package com.lorbevia.mangoshow.ui.js;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.model.manager.ActivityManager;
import com.lorbevia.mangoshow.ui.live.dialog.DiamondInsufficientDialog;
import com.lorbevia.mangoshow.ui.me.wallet.activity.WalletActivity;
import com.lorbevia.mangoshow.util.ToastUtil;

import java.lang.ref.WeakReference;

public class ChargeJsInterface {

    private final WeakReference<FragmentActivity> activityRef;
    private final WeakHandler handler = new WeakHandler(this);

    public ChargeJsInterface(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    private void handleMsg(Message msg) {
        switch (msg.what) {
            // Close request: the JsResponse rides in the result Intent as a Parcelable extra under
            // "response". If the activity has already been collected, the message is dropped and
            // nothing is finished.
            case 1:
                Intent intent;
                intent = new Intent();
                intent.putExtra("response", (JsResponse) msg.obj);
                FragmentActivity activity = activityRef.get();
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                break;
            case 2:
                showUnbalanceDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Created on the first low-balance message and reused afterwards, so repeated messages never
     * stack several dialogs.
     */
    private DiamondInsufficientDialog dialog;

    private void showUnbalanceDialog() {
        // The dialog goes over whatever activity ActivityManager reports on top, not the held one.
        // If that activity is not a FragmentActivity, nothing is shown.
        Activity top = ActivityManager.getInstance().getTop();
        if (top instanceof FragmentActivity) {
            if (dialog == null) {
                dialog = new DiamondInsufficientDialog();
                dialog.setCancelListener(v -> {
                    dialog.dismissAllowingStateLoss();
                    Analytics.getInstance().trackEvent(AnalyticsEvent.PRIVATE_ROOM_UNBALANCE_CANCEL);
                });
                dialog.setRechargeListener(v -> {
                    dialog.dismissAllowingStateLoss();
                    top.startActivity(new Intent(top, WalletActivity.class));
                    Analytics.getInstance().trackEvent(AnalyticsEvent.PRIVATE_ROOM_UNBALANCE_RECHARGE);
                });
            }
            // Stops a second show while the dialog is still attached, for example when the page
            // sends unbalance twice in a row.
            if (!dialog.isAdded()) {
                dialog.show(((FragmentActivity) top).getSupportFragmentManager(), "diamondInsufficientDialog");
            }
        }
    }

    @JavascriptInterface
    public void onEvent(String data) {
        // Null or empty input is ignored. getEventValues supplies an empty map when the page left
        // out eventValues.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            JsEvent jsEvent = gson.fromJson(data, JsEvent.class);
            Analytics.getInstance().trackH5Event(jsEvent.getEventType(), jsEvent.getEventValues());
        }
    }

    @JavascriptInterface
    public void postMessage(String data) {
        Gson gson = new Gson();
        JsResponse response = gson.fromJson(data, JsResponse.class);
        // Gson returns null for null or empty input, so such payloads and objects without a type
        // are ignored.
        if (response == null || response.getType() == null) {
            return;
        }
        // Obtained before the switch; for the tips type and for any unknown type it is never sent.
        Message msg = handler.obtainMessage();
        switch (response.getType()) {
            // The expected type string includes the parentheses. The close message is posted only
            // while the activity is still alive.
            case "chargeClose()":
                if (activityRef.get() != null) {
                    msg.what = 1;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
                break;
            case "tips":
                // Shown straight away with the application context, without going through the
                // handler.
                ToastUtil.showShortText(MangoShowApplication.getInstance(), response.getContent());
                break;
            case "unbalance":
                msg.what = 2;
                handler.sendMessage(msg);
                break;
        }
    }


    /**
     * Static, so it holds no hidden reference to the outer object; once that object is collected,
     * pending messages are dropped instead of keeping it alive.
     */
    private static class WeakHandler extends Handler {

        private final WeakReference<ChargeJsInterface> chargeRef;

        WeakHandler(ChargeJsInterface chargeJsInterface) {
            chargeRef = new WeakReference<>(chargeJsInterface);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            ChargeJsInterface chargeJsInterface = chargeRef.get();
            if (chargeJsInterface != null) {
                chargeJsInterface.handleMsg(msg);
            }
        }
    }
}
