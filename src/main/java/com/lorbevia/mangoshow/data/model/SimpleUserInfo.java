package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The short profile returned by /user/get/in/chat.
 */
public class SimpleUserInfo {

    @SerializedName("user")
    private UserBase mUserBase;

    public UserBase getUserBase() {
        return mUserBase;
    }
}
