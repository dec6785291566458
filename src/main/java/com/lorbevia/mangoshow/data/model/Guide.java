package com.lorbevia.mangoshow.data.model;

/**
 * One-time guides; each is remembered in prefs under its name.
 */
public enum Guide {
    LIVE_SETTING, LIVE_SLIDE
}
