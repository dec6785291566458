package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /file/get/token: the name of the file to upload.
 */
public class FileUploadTokenParam {

    @SerializedName("fileName")
    private String mFileName;

    public FileUploadTokenParam(String fileName) {
        mFileName = fileName;
    }
}
