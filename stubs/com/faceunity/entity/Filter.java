// Stand-in for the FaceUnity demo's Filter entity: a named colour filter with its icon, description and intensity.
package com.faceunity.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Filter implements Parcelable {

    private final String name;
    private final int descId;
    private final int iconId;
    private float level;
    private boolean selected;

    public Filter(String name, int descId, int iconId, float level) {
        this.name = name;
        this.descId = descId;
        this.iconId = iconId;
        this.level = level;
    }

    protected Filter(Parcel in) {
        name = in.readString();
        descId = in.readInt();
        iconId = in.readInt();
        level = in.readFloat();
        selected = in.readByte() != 0;
    }

    /** Filter name passed to the renderer; also the key its level is stored under. */
    public String getName() {
        return name;
    }

    public int getDescId() {
        return descId;
    }

    public int getIconId() {
        return iconId;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(descId);
        dest.writeInt(iconId);
        dest.writeFloat(level);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
}
