package com.lorbevia.mangoshow.event;

/**
 * CarDetailDialog: a car was bought or renewed from the user's own cars.
 */
public class CarBoughtEvent {

    private boolean mSuccess;

    public CarBoughtEvent(boolean success) {
        mSuccess = success;
    }

    public boolean isSuccess() {
        return mSuccess;
    }
}
