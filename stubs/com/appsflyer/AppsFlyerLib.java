// Stand-in for the AppsFlyer SDK: an ad-attribution service, not rebuilt. It keeps the key the app
// hands it in memory, logs each event and answers every event as sent.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String devKey;
    private boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean debug) {
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        devKey = key;
        return this;
    }

    public void setCollectOaid(boolean collect) {
    }

    public void start(Context context) {
        started = devKey != null;
    }

    public void setCustomerUserId(String id) {
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        logEvent(context, name, values, null);
    }

    public void logEvent(Context context, String name, Map<String, Object> values, AppsFlyerRequestListener listener) {
        Log.i("AppsFlyerLib", name + " " + values);
        if (listener == null) {
            return;
        }
        if (started) {
            listener.onSuccess();
        } else {
            listener.onError(-1, "not started");
        }
    }
}
