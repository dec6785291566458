package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Domain file fetched at start-up: API host and H5 host.
 */
public class DN {

    @SerializedName("url")
    private String mUrl;
    @SerializedName("h5Url")
    private String mH5Url;

    public String getH5Url() {
        return mH5Url;
    }

    public String getUrl() {
        return mUrl;
    }
}
