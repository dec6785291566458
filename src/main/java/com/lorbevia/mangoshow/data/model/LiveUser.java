/*
 * Gson model grouping a Live, a UserBase and a Relation read from the live, user and relation
 * keys. It only stores them; any of the three is null when its key is missing.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveUser {

    @SerializedName("live")
    private Live mLive;

    @SerializedName("user")
    private UserBase mUser;

    @SerializedName("relation")
    private Relation mRelation;

    public Live getLive() {
        return mLive;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setLive(Live live) {
        this.mLive = live;
    }

    public void setRelation(Relation relation) {
        this.mRelation = relation;
    }

    public void setUser(UserBase user) {
        this.mUser = user;
    }
}
