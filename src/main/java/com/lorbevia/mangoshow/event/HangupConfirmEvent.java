package com.lorbevia.mangoshow.event;

/**
 * Ask the guest to confirm hanging up guest live.
 */
public class HangupConfirmEvent {

}
