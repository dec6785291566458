/*
 * Rebuilds JsResponse objects from a Parcel and allocates typed arrays of them, as
 * JsResponse.CREATOR requires.
 */
package com.lorbevia.mangoshow.ui.js;

import android.os.Parcel;
import android.os.Parcelable;

final class JsResponseCreator implements Parcelable.Creator<JsResponse> {
    @Override
    public JsResponse createFromParcel(Parcel in) {
        return new JsResponse(in);
    }

    @Override
    public JsResponse[] newArray(int size) {
        return new JsResponse[size];
    }
}
