package com.lorbevia.mangoshow.event;

/**
 * Switch between the front and the back camera.
 */
public class CameraSwitchEvent {

}
