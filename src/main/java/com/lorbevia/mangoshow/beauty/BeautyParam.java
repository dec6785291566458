/*
 * Holds one beauty setting: the key picks which renderer setter BeautyManager.applyBeauty calls,
 * and intensity is the value passed to it. index is not read by applyBeauty.
 */
package com.lorbevia.mangoshow.beauty;

public class BeautyParam {

    private String key;

    private int index;

    private float intensity;

    public BeautyParam() {
    }

    public BeautyParam(String key, int index, float intensity) {
        this.key = key;
        this.index = index;
        this.intensity = intensity;
    }

    public int getIndex() {
        return index;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public String getKey() {
        return key;
    }
}
