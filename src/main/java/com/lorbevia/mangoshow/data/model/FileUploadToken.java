package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Where to PUT a file and the URL it is downloaded from afterwards.
 */
public class FileUploadToken {

    @SerializedName("uploadUrl")
    private String mUploadUrl;
    @SerializedName("downloadUrl")
    private String mDownloadUrl;
    @SerializedName("contentType")
    private String mContentType;

    public String getContentType() {
        return mContentType;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getUploadUrl() {
        return mUploadUrl;
    }
}
