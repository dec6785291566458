/*
 * Gson model for a message from a web page, made Parcelable so it can travel in an Intent extra
 * back to the caller of the charge screen.
 */
package com.lorbevia.mangoshow.ui.js;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JsResponse implements Parcelable {

    @SerializedName("type")
    private String type;
    @SerializedName("content")
    private String content;//当type为tips时

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other would swap type and content.
     */
    protected JsResponse(Parcel in) {
        type = in.readString();
        content = in.readString();
    }

    /**
     * Delegates to JsResponseCreator, which calls the constructor above.
     */
    public static final Creator<JsResponse> CREATOR = new JsResponseCreator();

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(content);
    }
}
