/*
 * Holds the two guest lists that Gson reads from the connectedUsers and waitingUsers keys. An
 * absent key leaves its getter returning null rather than an empty list.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Guests of a live: those connected and those waiting.
 */
public class GuestList {

    @SerializedName("connectedUsers")
    private List<UserBase> mConnectedUsers;
    @SerializedName("waitingUsers")
    private List<UserBase> mWaitingUsers;

    public List<UserBase> getConnectedUsers() {
        return mConnectedUsers;
    }

    public List<UserBase> getWaitingUsers() {
        return mWaitingUsers;
    }
}
