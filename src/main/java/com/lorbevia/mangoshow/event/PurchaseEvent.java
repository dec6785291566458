package com.lorbevia.mangoshow.event;

/**
 * BillingPurchaseManager: a Google Play purchase was credited and consumed, or was already owned.
 */
public class PurchaseEvent {

    private State mState;

    public PurchaseEvent(State state) {
        mState = state;
    }

    public State getState() {
        return mState;
    }

    public enum State {
        COMPETED, OWNED
    }
}
