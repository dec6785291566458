package com.lorbevia.im.model;

/**
 * Named QoS levels. A subclass of the transport's Qos, so a constant can be given to Topic as it is.
 */
public final class Qos extends com.lorbevia.im.mqtt.model.Qos {

    public static final Qos EXACTLY_ONCE = new Qos(2);

    private Qos(int value) {
        super(value);
    }

    /**
     * The MQTT level, used where the level is set on a message.
     */
    public int ordinal() {
        return value;
    }
}
