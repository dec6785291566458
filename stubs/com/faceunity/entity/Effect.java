// Stand-in for the FaceUnity demo's Effect entity: a sticker bundle (built in, or remote with a download state).
package com.faceunity.entity;

import java.util.Objects;

public class Effect {

    private final String bundleName;
    private String path;
    private final int maxFace;
    private final int effectType;
    private int state;
    private final int iconId;
    private final String iconUrl;
    private final int descId;
    private final String description;

    /** A bundled effect (state 1): icon and description are resources. */
    public Effect(String bundleName, int iconId, String path, int maxFace, int effectType, int descId) {
        this(bundleName, path, maxFace, effectType, 1, iconId, null, descId, null);
    }

    /** A server effect: icon URL and description text; path is the URL or the downloaded file.
     *  States: 2 on the server, 3 downloaded, 4 downloading. */
    public Effect(String bundleName, String path, int maxFace, int effectType, int state, String iconUrl,
                  String description) {
        this(bundleName, path, maxFace, effectType, state, 0, iconUrl, 0, description);
    }

    private Effect(String bundleName, String path, int maxFace, int effectType, int state, int iconId,
                   String iconUrl, int descId, String description) {
        this.bundleName = bundleName;
        this.path = path;
        this.maxFace = maxFace;
        this.effectType = effectType;
        this.state = state;
        this.iconId = iconId;
        this.iconUrl = iconUrl;
        this.descId = descId;
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMaxFace() {
        return maxFace;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIconId() {
        return iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getDescId() {
        return descId;
    }

    public String getDescription() {
        return description;
    }

    /** Same bundle name and type: the path and state change while a remote effect downloads. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Effect)) {
            return false;
        }
        Effect other = (Effect) o;
        return effectType == other.effectType && Objects.equals(bundleName, other.bundleName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bundleName, effectType);
    }
}
