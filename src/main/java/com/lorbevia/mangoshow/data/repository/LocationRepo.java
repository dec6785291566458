/*
 * Stores the last location as JSON in the "location" preferences, next to a flag for whether the
 * location dialog should be shown. When nothing is saved, getLocationInfo returns an object parsed
 * from "{}" rather than null.
 */
package com.lorbevia.mangoshow.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.service.lbs.LocationInfo;

public class LocationRepo {

    private static final String TAG = "LocationRepo";

    private SharedPreferences mPreferences;

    private static final String LOCATION = "location";
    private static final String FIRST_SHOW_LOCATION_DIALOG = "first_show_location_dialog";

    public LocationRepo() {
        this.mPreferences = MangoShowApplication.getInstance().getSharedPreferences(LOCATION, Context.MODE_PRIVATE);
    }

    public LocationInfo getLocationInfo() {
        String json = mPreferences.getString(LOCATION, "{}");
        return new Gson().fromJson(json, LocationInfo.class);
    }

    public void hideLocationDialog() {
        mPreferences.edit().putBoolean(FIRST_SHOW_LOCATION_DIALOG, false).apply();
    }

    public void save(LocationInfo locationInfo) {
        SharedPreferences.Editor edit = mPreferences.edit();
        edit.putString(LOCATION, new Gson().toJson(locationInfo));
        edit.apply();
    }

    /**
     * True until hideLocationDialog stores false; nothing here stores true again.
     */
    public boolean showLocationDialog() {
        return mPreferences.getBoolean(FIRST_SHOW_LOCATION_DIALOG, true);
    }
}
