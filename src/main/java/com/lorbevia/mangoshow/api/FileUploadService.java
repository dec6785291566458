/*
 * Asks the server for a file-upload token through one POST endpoint and returns it as LiveData
 * wrapped in ApiResponse.
 */
package com.lorbevia.mangoshow.api;

import androidx.lifecycle.LiveData;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.FileUploadTokenParam;
import com.lorbevia.mangoshow.data.model.FileUploadToken;
import com.lorbevia.mangoshow.data.result.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The path starts with a slash, so Retrofit resolves it from the host root.
 */
public interface FileUploadService {
    /**
     * 获取文件上传token
     */
    @POST("/file/get/token")
    LiveData<ApiResponse<FileUploadToken>> getUploadToken(@Body BaseParam<FileUploadTokenParam> param);
}
