/*
 * Sends app analytics to Firebase Analytics and AppsFlyer through a single lazily created
 * instance. init sets the Firebase channel user property, then configures and starts AppsFlyer
 * with a conversion listener. trackEvent sends each AnalyticsEvent to both services. H5, purchase
 * and direct AppsFlyer calls go to AppsFlyer only. The channel is read once in the constructor and
 * shared by the user property and every Firebase event bundle. The follow and gift trackers check
 * flags in EventRepo, so each milestone event stops firing once its flag has been saved.
 */
package com.lorbevia.mangoshow.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.data.model.BillingPurchase;
import com.lorbevia.mangoshow.data.repository.EventRepo;
import com.lorbevia.mangoshow.util.AppInfo;
import com.lorbevia.mangoshow.util.DebugHelper;
import com.lorbevia.mangoshow.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Analytics {

    /**
     * Read once from AppInfo when the instance is built, so a later change to the channel is not
     * picked up by this instance.
     */
    private String channel;

    public static Analytics getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class is initialised only when getInstance first touches it, and JVM class
     * initialisation creates the instance once, even across threads.
     */
    private static class InstanceHolder {
        private static Analytics instance = new Analytics();
    }

    private void initAppsFlyer() {
        // The conversion listener only logs the attribution and conversion results AppsFlyer
        // reports back.
        ConversionDataListener conversionDataListener = new ConversionDataListener(this);

        AppsFlyerLib.getInstance().setDebugLog(false);
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionDataListener, MangoShowApplication.getInstance());
        AppsFlyerLib.getInstance().setCollectOaid(true);
        AppsFlyerLib.getInstance().start(MangoShowApplication.getInstance());
    }

    private void initFirebaseChannel() {
        FirebaseAnalytics.getInstance(MangoShowApplication.getInstance()).setUserProperty("channel", channel);
    }

    /**
     * Sets the Firebase user property first, then configures and starts AppsFlyer.
     */
    public void init() {
        initFirebaseChannel();
        initAppsFlyer();
    }

    private Analytics() {
        channel = AppInfo.getChannel();
    }

    public void trackEvent(AnalyticsEvent event) {
        // When DebugHelper reports debug, nothing is sent to either service and nothing is logged.
        if (DebugHelper.isDebug()){
            return;
        }
        logFirebaseEvent(event);
        logAppsFlyerEvent(event);
        Logger.d("Analytics",event.getId());
    }

    /**
     * AppsFlyer gets an empty attribute map unless the event has both a key and a value. Unlike
     * the Firebase bundle, this map never carries the channel.
     */
    private void logAppsFlyerEvent(AnalyticsEvent event) {
        Map<String, Object> eventAttrs = new HashMap<>();
        String key = event.getKey();
        String value = event.getValue();
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            eventAttrs.put(event.getKey(), event.getValue());
        }

        AppsFlyerRequestListener listener = new EventRequestListener(this);
        AppsFlyerLib.getInstance().logEvent(MangoShowApplication.getInstance(), event.getId(), eventAttrs, listener);
    }

    private void logFirebaseEvent(AnalyticsEvent event) {
        Bundle bundle = new Bundle();
        // Every Firebase event carries the channel, even when the event has no key or value of its
        // own.
        bundle.putString("channel", channel);

        String key = event.getKey();
        String value = event.getValue();
        // An event built without a key, or whose value was never set, sends only the channel. For
        // example, LIVE_ROOM_GIFT with value "12" adds type=12.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            bundle.putString(event.getKey(), event.getValue());
        }

        FirebaseAnalytics.getInstance(MangoShowApplication.getInstance()).logEvent(event.getId(), bundle);

    }

    /**
     * Forwards an H5 event to AppsFlyer only, with the default logging listener. The debug check
     * applies here but not inside trackAppsFlyerEvent itself.
     */
    public void trackH5Event(String eventName, Map<String, Object> eventAttrs) {
        if (DebugHelper.isDebug()){
            return;
        }
        trackAppsFlyerEvent(eventName, eventAttrs, null);
        Logger.d("Analytics","onH5Event");
    }

    /**
     * A null listener is replaced by DefaultRequestListener, so the request outcome is still
     * logged. This method makes no debug check.
     */
    public void trackAppsFlyerEvent(String eventName, Map<String, Object> eventAttrs, AppsFlyerRequestListener listener) {
        if (listener == null) {
            listener = new DefaultRequestListener(this);
        }

        AppsFlyerLib.getInstance().logEvent(MangoShowApplication.getInstance(), eventName, eventAttrs, listener);
    }

    private void logPurchaseEvent(BillingPurchase purchase) {
        Map<String, Object> eventAttrs = new HashMap<>();

        String contentId = purchase.getSku();
        // Converts micros to currency units: 4990000 micros becomes 4.99.
        double revenue = purchase.getPriceMicros() / 1e6;
        String contentType = "Recharge";
        String currency = purchase.getCurrency();

        eventAttrs.put("af_content_id", contentId);
        eventAttrs.put("af_content_type", contentType);
        eventAttrs.put("af_revenue", revenue);
        eventAttrs.put("af_currency", currency);
        // No request listener is passed here, so this class does not log the outcome of this
        // request.
        AppsFlyerLib.getInstance().logEvent(MangoShowApplication.getInstance(), "af_purchase", eventAttrs);

        Logger.i("Analytics", String.format("onAppsFlyerPurchaseEvent eventMap: {contentId:%s, contentType:%s, revenue:%f, currency:%s}",
                contentId, contentType, revenue, currency));
    }

    /**
     * Goes straight to AppsFlyer and, unlike trackEvent, has no debug check.
     */
    public void trackPurchase(BillingPurchase purchase) {
        logPurchaseEvent(purchase);
    }

    /**
     * Fires USER_FOLLOW_HOST15 when the count returned by saveFollowAnchorNum reaches 15, then
     * saves a flag so later calls return before touching the count. A returned 14 sends nothing,
     * while 15 sends the event and sets the flag. The flag is saved even when trackEvent skips
     * sending in debug.
     */
    public void trackFollowAnchor(List<Long> anchorList) {
        EventRepo eventRepo = new EventRepo();
        boolean hasEvent = eventRepo.getFollowAnchorEvent();
        if (hasEvent) {
            return;
        }
        int followNum = eventRepo.saveFollowAnchorNum(anchorList.size());
        if (followNum >= 15) {
            trackEvent(AnalyticsEvent.USER_FOLLOW_HOST15);
            eventRepo.saveFollowAnchorEvent(true);

            Logger.d("Analytics","onAppsFlyerFollowEvent");
        }
    }

    /**
     * Follows the same pattern as trackFollowAnchor, using the total returned by saveSendGiftNum
     * for this price. A total of 2 sends nothing, while 3 or more sends USER_SEND_GIFT3 and sets
     * the flag.
     */
    public void trackSendGift(long price) {
        EventRepo eventRepo = new EventRepo();
        boolean hasEvent = eventRepo.getSendGiftEvent();
        if (hasEvent) {
            return;
        }
        long priceTotal = eventRepo.saveSendGiftNum(price);
        if (priceTotal >= 3) {
            trackEvent(AnalyticsEvent.USER_SEND_GIFT3);
            eventRepo.saveSendGiftEvent(true);
            Logger.d("Analytics","onAppsFlyerSendGiftEvent");
        }
    }

}
