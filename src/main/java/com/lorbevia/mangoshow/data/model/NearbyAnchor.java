/*
 * Anchor subclass that reuses Anchor's Parcel constructor and only changes getItemType to return
 * 1.
 */
package com.lorbevia.mangoshow.data.model;

import android.os.Parcel;

public class NearbyAnchor extends Anchor {

    protected NearbyAnchor(Parcel in) {
        super(in);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
