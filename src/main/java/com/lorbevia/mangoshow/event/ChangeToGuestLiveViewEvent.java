package com.lorbevia.mangoshow.event;

/**
 * Switch the live layout to the guest-live view.
 */
public class ChangeToGuestLiveViewEvent {

}
