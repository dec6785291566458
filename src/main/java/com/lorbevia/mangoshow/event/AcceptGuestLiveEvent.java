package com.lorbevia.mangoshow.event;

/**
 * GuestLiveDialog: the viewer accepted the host's guest-live invitation (LiveFragment then ignores
 * the next PK invitation).
 */
public class AcceptGuestLiveEvent {

}
