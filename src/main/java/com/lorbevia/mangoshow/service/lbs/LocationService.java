/*
 * Runs one location lookup per start: it registers for updates from an enabled provider, turns a
 * fix into address fields with the platform Geocoder, stores them through LocationRepo and
 * announces success or failure as a LocationEvent on the default EventBus. A one-second tick on
 * the main thread runs alongside it as a timeout. The listener hands each fix to a worker thread,
 * which fills locationInfo, and the tick stops once that field is set. Every outcome goes through
 * postLocationResult, which calls stopSelf; onDestroy then removes the updates and any pending
 * ticks.
 */
package com.lorbevia.mangoshow.service.lbs;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorbevia.mangoshow.event.LocationEvent;
import com.lorbevia.mangoshow.data.repository.LocationRepo;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.util.DebugHelper;
import com.lorbevia.mangoshow.util.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Started-only service that gets one geocoded fix, saves it, posts a LocationEvent and stops
 * itself. A run ends on the first fix, on a failure or on the timeout.
 */
public class LocationService extends Service {

    private static final String TAG = "LocationService";
    private static final int TIME_OUT_SECONDS = 5;

    private LocationManager locationManager;
    private LocationListener locationListener;
    private LocationTimeoutHandler timeoutHandler;
    /**
     * Counts ticks seen so far; startTimeoutTimer resets it, and only the handler reads and
     * increments it.
     */
    private int elapsedSeconds;

    /**
     * Volatile because handleLocation writes it on a worker thread while the tick reads it on the
     * main thread.
     */
    private volatile LocationInfo locationInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(TAG, "onCreate");
        timeoutHandler = new LocationTimeoutHandler(this);
        locationListener = new LocationServiceListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info(TAG, "onStartCommand");
        // The tick starts first. If the request fails straight away, postLocationResult stops the
        // service and onDestroy removes the tick again.
        startTimeoutTimer();
        startLocationUpdates();
        return super.onStartCommand(intent, flags, startId);
    }

    private void startLocationUpdates() {
        // Runtime permissions exist only from Android M, and either fine or coarse location is
        // enough to continue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                Logger.error(TAG, "location failed: permission not granted");
                postLocationResult(false);
                return;
            }
        }

        // Drops any registration left from an earlier start before the same listener is registered
        // again.
        stopLocationUpdates();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        String provider = findProvider(locationManager);
        if (TextUtils.isEmpty(provider)) {
            Logger.error(TAG, "location failed: provider not found");
            postLocationResult(false);
        } else {
            // Zero time and zero distance ask for every fix the provider produces. With no looper
            // given, callbacks arrive on this thread's looper.
            locationManager.requestLocationUpdates(provider, 0L, 0f, locationListener);
        }
    }

    // Prefers the network provider, falls back to GPS
    private String findProvider(LocationManager locationManager) {
        // Passing true limits the list to enabled providers. The null returned when neither
        // provider is enabled is caught by the empty check in startLocationUpdates.
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return null;
    }

    private void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private void startTimeoutTimer() {
        elapsedSeconds = 0;
        // Clears ticks from a previous start so that two countdown chains never run at once.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendEmptyMessageDelayed(0, 1000L);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, LocationService.class);
    }

    /**
     * Runs on a worker thread for every fix, but either outcome stops the service. So the first fix
     * decides the run, even when its geocode fails.
     */
    void handleLocation(Location location) {
        Geocoder geocoder = new Geocoder(this);
        List<Address> addressList = null;
        try {
            // 根据经度，纬度参数，得到一个显示地理位置的地址
            addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException exp) {
            Logger.error(TAG, "getAddress:" + exp.getMessage());
        }

        // addressList stays null after an IOException, and an empty list means no address was
        // found; both cases count as failure.
        if (addressList != null && !addressList.isEmpty()) {
            Address address = addressList.get(0);
            locationInfo = new LocationInfo();
            // The coordinates are copied from the Address result, not from the raw Location.
            locationInfo.setLatitude(address.getLatitude());
            locationInfo.setLongitude(address.getLongitude());
            locationInfo.setCountryCode(address.getCountryCode());
            locationInfo.setCountryName(address.getCountryName());
            locationInfo.setProvince(address.getAdminArea());
            locationInfo.setCity(address.getLocality());
            locationInfo.setStreet(address.getThoroughfare());
            locationInfo.setTimestamp(System.currentTimeMillis());
            Logger.info(TAG, locationInfo.toString());
            new LocationRepo().save(locationInfo);
            postLocationResult(true);
            if (DebugHelper.isDebug()) {
                String text = locationInfo.toString();
                // Toasts must run on the main thread, so the text is posted through the handler,
                // which was created on that thread in onCreate.
                timeoutHandler.post(() -> ToastUtil.showLongText(this, text));
            }
        } else {
            postLocationResult(false);
        }
    }

    private void postLocationResult(boolean isSuc) {
        LocationEvent event = new LocationEvent(isSuc);
        EventBus.getDefault().post(event);
        stopSelf();
    }

    public static class LocationTimeoutHandler extends Handler {

        /**
         * Holds the service weakly so that queued ticks do not keep a destroyed service reachable;
         * a cleared reference ends the chain.
         */
        private WeakReference<LocationService> serviceRef;

        public LocationTimeoutHandler(LocationService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LocationService locationService = serviceRef.get();
            if (locationService == null) {
                return;
            }

            // A stored fix ends the countdown without posting anything, because handleLocation has
            // already posted success.
            if (locationService.locationInfo != null) {
                return;
            }

            // The first tick comes one second after start and sees 0. Each tick up to a count of 5
            // adds one and schedules the next, so the tick at about seven seconds sees 6 and posts
            // failure.
            if (locationService.elapsedSeconds > TIME_OUT_SECONDS) {
                Logger.error(TAG, String.format("timeout: %ds", locationService.elapsedSeconds));
                locationService.postLocationResult(false);
            } else {
                locationService.elapsedSeconds++;
                sendEmptyMessageDelayed(0, 1000L);
            }
        }
    }
}
