package com.lorbevia.mangoshow.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.beauty.BeautyParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one intensity per beauty key in the "beauty" preferences file. Each BeautyParam carries the
 * string resource of its title as its index. The first four entries are the ones the quick
 * setting panel previews, so the order below matters.
 */
public class BeautyRepo {

    private static final String BEAUTY = "beauty";

    private final SharedPreferences mPreferences;

    public BeautyRepo() {
        this.mPreferences = MangoShowApplication.getInstance().getSharedPreferences(BEAUTY, Context.MODE_PRIVATE);
    }

    /**
     * Built fresh on each call. Unsaved keys start at the defaults BeautyManager.setDefaultBeauty
     * applies.
     */
    public List<BeautyParam> loadAll() {
        List<BeautyParam> params = new ArrayList<>();
        params.add(load("color", R.string.color, 0.75f));
        params.add(load("blur", R.string.blur, 0.75f));
        params.add(load("red", R.string.red, 0.5f));
        params.add(load("enlarge_eyes", R.string.enlarge_eyes, 0.3f));
        params.add(load("cheek_thin", R.string.cheek_thin, 0.3f));
        params.add(load("bright_eyes", R.string.bright_eyes, 0.3f));
        params.add(load("beauty_teeth", R.string.beauty_teeth, 0.3f));
        params.add(load("mouth_shape", R.string.mouth_shape, 0.3f));
        params.add(load("thin_nose", R.string.thin_nose, 0.1f));
        params.add(load("forehead", R.string.forehead, 0.3f));
        params.add(load("chin", R.string.chin, 0f));
        params.add(load("cheek_narrow", R.string.cheek_narrow, 0f));
        params.add(load("cheek_small", R.string.cheek_small, 0f));
        params.add(load("cheek_v", R.string.cheek_v, 0f));
        return params;
    }

    public void update(BeautyParam param) {
        mPreferences.edit().putFloat(param.getKey(), param.getIntensity()).apply();
    }

    public void update(List<BeautyParam> params) {
        SharedPreferences.Editor editor = mPreferences.edit();
        for (BeautyParam param : params) {
            editor.putFloat(param.getKey(), param.getIntensity());
        }
        editor.apply();
    }

    private BeautyParam load(String key, int title, float defaultIntensity) {
        return new BeautyParam(key, title, mPreferences.getFloat(key, defaultIntensity));
    }
}
