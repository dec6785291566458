/*
 * Read-only holder that Gson fills from the five level keys. Every value is an int, so a key
 * missing from the answer reads back as 0.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's level and experience.
 */
public class Level {

    @SerializedName("currentLevel")
    private int mCurrentLevel;
    @SerializedName("nextLevel")
    private int mNextLevel;
    /**
     * The three experience values pass through unchanged; nothing here computes progress between
     * levels.
     */
    @SerializedName("currentExp")
    private int mCurrentExp;
    @SerializedName("currentLevelExp")
    private int mCurrentLevelExp;
    @SerializedName("nextLevelExp")
    private int mNextLevelExp;

    public int getCurrentExp() {
        return mCurrentExp;
    }

    public int getCurrentLevel() {
        return mCurrentLevel;
    }

    public int getCurrentLevelExp() {
        return mCurrentLevelExp;
    }

    public int getNextLevel() {
        return mNextLevel;
    }

    public int getNextLevelExp() {
        return mNextLevelExp;
    }
}
