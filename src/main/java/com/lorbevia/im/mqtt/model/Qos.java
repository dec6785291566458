package com.lorbevia.im.mqtt.model;

/**
 * MQTT quality-of-service level of a Topic; value is the level sent to the broker (0, 1 or 2).
 * The named levels the app uses are the constants of com.lorbevia.im.model.Qos.
 */
public class Qos {

    public final int value;

    protected Qos(int value) {
        this.value = value;
    }
}
