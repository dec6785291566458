package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /tour/login/facebook: the Facebook access token.
 */
public class FacebookLoginParam {

    @SerializedName("accessToken")
    private String mAccessToken;

    public FacebookLoginParam(String accessToken) {
        mAccessToken = accessToken;
    }
}
