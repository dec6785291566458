package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /tour/login/googleplus: the Google id token.
 */
public class GoogleLoginParam {

    @SerializedName("idToken")
    private String mIdToken;

    public GoogleLoginParam(String idToken) {
        mIdToken = idToken;
    }
}
