/*
 * Gson model of an effect description. Gson fills the private fields by reflection, matching the
 * SerializedName keys, and the class exposes only getters. JSON members that are absent leave the
 * strings null and the ints 0.
 */
package com.lorbevia.mangoshow.beauty;

import com.google.gson.annotations.SerializedName;

public class EffectInfo {

    @SerializedName("desc")
    private String desc;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("maxFace")
    private int maxFace;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private int type;

    @SerializedName("sourceUrl")
    private String sourceUrl;

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getMaxFace() {
        return maxFace;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }
}
