package com.lorbevia.mangoshow.beauty;

import com.faceunity.entity.a_2;
import com.lorbevia.mangoshow.R;

import java.util.ArrayList;

/**
 * The constructor arguments follow the same order that toEntity passes to a_2. Keep them aligned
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
     * Follows declaration order, so EffectNone is always first. Each call builds new a_2 objects.
     */
    public static ArrayList<a_2> listAll() {
        Sticker[] values = values();
        int count = values.length;
        ArrayList<a_2> faceEffects = new ArrayList<>(count);
        for (Sticker sticker : values) {
            a_2 faceEffect = sticker.toEntity();
            faceEffects.add(faceEffect);
        }
        return faceEffects;
    }

    public a_2 toEntity() {
        return new a_2(bundleName, iconId, bundlePath, maxFace, type, descId);
    }
}
