/*
 * Generic reply envelope that Gson fills from the JSON fields code, message, data and messageI18n.
 * ResponseHandler reads and adjusts it before posting it to observers, and builds local failure
 * replies with fromCode. The private constructor limits direct creation to empty, fromCode and
 * Gson.
 */
package com.lorbevia.mangoshow.data.result;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {
    @SerializedName("code")
    private ResultCode code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;
    @SerializedName("messageI18n")
    private String messageI18n;

    private ApiResponse() {
    }

    public static <T> ApiResponse<T> empty() {
        return new ApiResponse<>();
    }

    public ResultCode getCode() {
        return code;
    }


    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageI18n() {
        return messageI18n;
    }

    public boolean isSuccess() {
        // Only S_OK counts as success, so a reply whose code is still null reports failure.
        return this.code == ResultCode.S_OK;
    }


    /**
     * Only the code is set; message and data stay null until the setters are called.
     */
    public static <T> ApiResponse<T> fromCode(ResultCode code) {
        ApiResponse<T> response = new ApiResponse<>();
        response.setCode(code);
        return response;
    }

    public void setCode(ResultCode code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }
}
