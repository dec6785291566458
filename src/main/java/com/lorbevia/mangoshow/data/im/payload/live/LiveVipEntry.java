package com.lorbevia.mangoshow.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_USER_CAR: a user entered the live riding a car, played as the car's SVGA (car is
 * its URL) with the user's name and avatar.
 */
public class LiveVipEntry {

    @SerializedName("car")
    private String mCar;

    @SerializedName("user")
    private LiveUser mUser;

    public String getCar() {
        return mCar;
    }

    public LiveUser getUser() {
        return mUser;
    }
}
