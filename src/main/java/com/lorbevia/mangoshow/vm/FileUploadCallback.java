/*
 * Turns FileUploader's outcome into an ApiResponse and posts it to the upload view model: the
 * response passed in is filled in place and then published through uploadResult.
 */
package com.lorbevia.mangoshow.vm;

import com.lorbevia.mangoshow.loader.FileUploader;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.result.ResultCode;
import com.lorbevia.mangoshow.util.Logger;

/**
 * 文件上传的回调
 */
class FileUploadCallback implements FileUploader.UploadListener {
    final FileUploadViewModel model;
    /**
     * Supplied by the caller and changed here in place, so the object posted to uploadResult is
     * this same instance.
     */
    final ApiResponse response;

    FileUploadCallback(FileUploadViewModel vm, ApiResponse response) {
        this.model = vm;
        this.response = response;
    }

    @Override
    public void onSuccess(String url) {
        Logger.info("FileUploadViewModel", "upload succeed:" + url);
        response.setCode(ResultCode.S_OK);
        // On success the uploaded URL becomes the response data, together with the S_OK code.
        response.setData(url);
        model.uploadResult.postValue(response);
    }

    @Override
    public void onFailure(String error) {
        Logger.error("FileUploadViewModel", "upload failed:" + error);
        // A failure always gets F_NET_ERROR whatever the error text says, and the text becomes the
        // message while any data already on the response stays.
        response.setCode(ResultCode.F_NET_ERROR);
        response.setMessage(error);
        model.uploadResult.postValue(response);
    }
}
