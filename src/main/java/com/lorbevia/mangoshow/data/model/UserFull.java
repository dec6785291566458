/*
 * Groups the three parts that Gson reads from the user, userDetail and userPrivacy keys. Unlike
 * UserInfo it is not Parcelable, and it uses different key names for detail and privacy.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user's base, detail and privacy parts.
 */
public class UserFull {

    @SerializedName("user")
    private UserBase mUser;
    @SerializedName("userDetail")
    private UserDetail mUserDetail;
    @SerializedName("userPrivacy")
    private UserPrivacy mUserPrivacy;

    public UserBase getUser() {
        return mUser;
    }

    public UserDetail getUserDetail() {
        return mUserDetail;
    }

    public UserPrivacy getUserPrivacy() {
        return mUserPrivacy;
    }
}
