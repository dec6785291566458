package com.lorbevia.mangoshow.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.util.DebugHelper;

/**
 * Server domains ("host" or "host:port", no scheme) in the "dn" preferences file. The valid ones
 * are what DnsFetcher last received; the current ones are what BaseUrlManager last handed out.
 * Before any DNS answer the valid domains default to the configured server (DebugHelper.server()),
 * or "" when none is configured.
 */
public class DNRepo {

    private static final String DN = "dn";
    private static final String CURR_DN = "curr_dn";
    private static final String CURR_H5_DN = "curr_h5_dn";
    private static final String VALID_DN = "valid_dn";
    private static final String VALID_H5_DN = "valid_h5_dn";

    private final SharedPreferences mPreferences;

    public DNRepo() {
        this.mPreferences = MangoShowApplication.getInstance().getSharedPreferences(DN, Context.MODE_PRIVATE);
    }

    /**
     * "" until saveCurrDN runs, so the first comparison with the valid domain always differs.
     */
    public String loadCurrDN() {
        return mPreferences.getString(CURR_DN, "");
    }

    public String loadCurrH5DN() {
        return mPreferences.getString(CURR_H5_DN, "");
    }

    public String loadValidDN() {
        return mPreferences.getString(VALID_DN, defaultDN());
    }

    public String loadValidH5DN() {
        return mPreferences.getString(VALID_H5_DN, defaultDN());
    }

    public void saveCurrDN(String dn) {
        mPreferences.edit().putString(CURR_DN, dn).apply();
    }

    public void saveCurrH5DN(String dn) {
        mPreferences.edit().putString(CURR_H5_DN, dn).apply();
    }

    /**
     * A null domain removes the saved one, so the default applies again.
     */
    public void saveValidDN(String dn) {
        mPreferences.edit().putString(VALID_DN, dn).apply();
    }

    public void saveValidH5DN(String dn) {
        mPreferences.edit().putString(VALID_H5_DN, dn).apply();
    }

    private static String defaultDN() {
        String server = DebugHelper.server();
        return server == null ? "" : server;
    }
}
