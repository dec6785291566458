// Stand-in for AppsFlyer's event request listener (an ad-attribution service is not rebuilt).
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String message);
}
