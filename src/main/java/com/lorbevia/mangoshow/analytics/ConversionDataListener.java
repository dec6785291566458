/*
 * Receives the AppsFlyer attribution callbacks registered in Analytics.initAppsFlyer and only
 * writes them to the log. Each attribution or conversion entry is logged as one key = value line
 * at info level, and failure messages are also logged at info level.
 */
package com.lorbevia.mangoshow.analytics;

import com.appsflyer.AppsFlyerConversionListener;
import com.lorbevia.mangoshow.util.Logger;

import java.util.Map;

class ConversionDataListener implements AppsFlyerConversionListener {

    final Analytics analytics;

    ConversionDataListener(Analytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
        for (String attrName : attributionData.keySet()) {
            Logger.i("Analytics", "AppsFlyerLib, attribute: " + attrName + " = " + attributionData.get(attrName));
        }
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        Logger.i("Analytics", "AppsFlyerLib, error onAttributionFailure : " + errorMessage);
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        Logger.i("Analytics", "AppsFlyerLib, error getting conversion data: " + errorMessage);
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> data) {
        for (String key : data.keySet()) {
            Logger.i("Analytics", "AppsFlyerLib, attribute: " + key + " = " + data.get(key));
        }
    }
}
