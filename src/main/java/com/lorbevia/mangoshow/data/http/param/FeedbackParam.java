package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /feedback: the text and an optional uploaded image URL.
 */
public class FeedbackParam {

    @SerializedName("content")
    private String mContent;

    @SerializedName("imageUrl")
    private String mImageUrl;

    public FeedbackParam(String content, String imageUrl) {
        mContent = content;
        mImageUrl = imageUrl;
    }
}
