package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user with the current user's relation to them.
 */
public class UserRelation {

    @SerializedName("user")
    private UserBase mUser;
    @SerializedName("relation")
    private Relation mRelation;

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUser() {
        return mUser;
    }
}
