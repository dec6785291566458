package com.lorbevia.mangoshow.event;

/**
 * MainActivity stopped (left the foreground).
 */
public class StopEvent {

}
