/*
 * Logs the result of each AppsFlyer request started by Analytics.logAppsFlyerEvent: errors at
 * error level and success at info level, in the same form as DefaultRequestListener.
 */
package com.lorbevia.mangoshow.analytics;

import androidx.annotation.NonNull;

import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.lorbevia.mangoshow.util.Logger;

class EventRequestListener implements AppsFlyerRequestListener {

    final Analytics analytics;

    EventRequestListener(Analytics analytics) {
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
