package com.lorbevia.mangoshow.event;

/**
 * The guest asks to leave guest live (confirmation of the hang-up).
 */
public class GuestLeaveEvent {

}
