package com.lorbevia.mangoshow.beauty;

import com.faceunity.entity.Effect;
import com.lorbevia.mangoshow.R;

import java.util.ArrayList;

/**
 * The constructor arguments follow the same order that toEntity passes to Effect. Keep them aligned
 * when adding a value.
 */
public enum Sticker {

    /**
     * Carries an empty bundle path.
     */
    EffectNone("none", R.drawable.ic_none, "", 1, 0, 0),

    Effect_cat_sparks("cat_sparks", R.drawable.ic_cat_sparks, "effect/CatSparks.bundle", 2, 1, 0),

    Effect_chalk_cat("chalk_cat", R.drawable.ic_chalk_cat, "effect/ChalkCat.bundle", 2, 1, 0),

    Effect_happy_rabbi("happy_rabbi", R.drawable.ic_happy_rabbi, "effect/HappyRabbi.bundle", 2, 1, 0);

    private String bundleName;

    private int iconId;

    private String bundlePath;

    private int maxFace;

    private int type;

    private int descId;

    Sticker(String bundleName, int iconId, String bundlePath, int maxFace, int type, int descId) {
        this.bundleName = bundleName;
        this.iconId = iconId;
        this.bundlePath = bundlePath;
        this.maxFace = maxFace;
        this.type = type;
        this.descId = descId;
    }

    /**
     * Follows declaration order, so EffectNone is always first. Each call builds new Effect objects.
     */
    public static ArrayList<Effect> listAll() {
        Sticker[] values = values();
        int count = values.length;
        ArrayList<Effect> faceEffects = new ArrayList<>(count);
        for (Sticker sticker : values) {
            Effect faceEffect = sticker.toEntity();
            faceEffects.add(faceEffect);
        }
        return faceEffects;
    }

    public Effect toEntity() {
        return new Effect(bundleName, iconId, bundlePath, maxFace, type, descId);
    }
}
