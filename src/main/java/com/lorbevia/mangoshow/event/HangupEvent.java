package com.lorbevia.mangoshow.event;

/**
 * End the current guest-live session.
 */
public class HangupEvent {

}
