package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Cars of the store or of the user.
 */
public class CarData {

    @SerializedName("cars")
    private List<Car> mCars;

    public List<Car> getCars() {
        return mCars;
    }
}
