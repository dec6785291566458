/*
 * Logs the outcome of an AppsFlyer event request: errors with their message at error level and
 * success at info level. trackAppsFlyerEvent uses it whenever its caller passes no listener.
 */
package com.lorbevia.mangoshow.analytics;

import androidx.annotation.NonNull;

import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.lorbevia.mangoshow.util.Logger;

class DefaultRequestListener implements AppsFlyerRequestListener {

    final Analytics analytics;

    DefaultRequestListener(Analytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onError(int errCode, @NonNull String errMsg) {
        Logger.e("Analytics", String.format("AppsFlyerLib: %s", errMsg));
    }

    @Override
    public void onSuccess() {
        Logger.i("Analytics", "AppsFlyerLib, onSuccess");
    }
}
