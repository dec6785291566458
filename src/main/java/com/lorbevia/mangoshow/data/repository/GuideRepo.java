/*
 * Records in the "guide" preferences whether each of two guides has been read, keyed by the Guide
 * constant's string form. The hadRead methods return false until the matching read method stores
 * true, and nothing resets a flag.
 */
package com.lorbevia.mangoshow.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.data.model.Guide;

public class GuideRepo {

    private SharedPreferences mPreferences;

    private static final String GUIDE = "guide";

    public GuideRepo() {
        this.mPreferences = MangoShowApplication.getInstance().getSharedPreferences(GUIDE, Context.MODE_PRIVATE);
    }

    public boolean hadReadGuideOfLiveSetting() {
        return mPreferences.getBoolean(Guide.LIVE_SETTING.toString(), false);
    }

    public boolean hadReadGuideOfLiveSlide() {
        return mPreferences.getBoolean(Guide.LIVE_SLIDE.toString(), false);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * hadReadGuideOfLiveSetting sees true right after this call.
     */
    public void readGuideOfLiveSetting() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(Guide.LIVE_SETTING.toString(), true);
        editor.apply();
    }

    public void readGuideOfLiveSlide() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(Guide.LIVE_SLIDE.toString(), true);
        editor.apply();
    }
}
