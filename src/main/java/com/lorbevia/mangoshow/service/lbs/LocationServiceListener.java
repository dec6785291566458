/*
 * Bridges platform location callbacks to LocationService: each fix is passed on to handleLocation
 * on a TaskExecutor thread, while provider and status changes are only logged.
 */
package com.lorbevia.mangoshow.service.lbs;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.lorbevia.mangoshow.util.Logger;
import com.lorbevia.mangoshow.util.TaskExecutor;

class LocationServiceListener implements LocationListener {

    /**
     * The service's onDestroy unregisters this listener through stopLocationUpdates.
     */
    final LocationService service;

    LocationServiceListener(LocationService service) {
        this.service = service;
    }

    @Override
    public void onLocationChanged(Location location) {
        Logger.info("LocationService", "onLocationChanged");
        // The geocoder blocks on a network lookup, so it must not run on the main thread.
        TaskExecutor.getInstance().execute(() -> service.handleLocation(location));
    }

    @Override
    public void onProviderDisabled(String provider) {
        // A provider turning off does not end the run; the timeout in LocationService does.
        Logger.error("LocationService", String.format("onProviderDisabled, provider:%s", provider));
    }

    @Override
    public void onProviderEnabled(String provider) {
        Logger.info("LocationService", String.format("onProviderEnabled, provider:%s", provider));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Logger.info("LocationService", String.format("onStatusChanged, provider:%s, status:%d", provider, status));
    }
}
