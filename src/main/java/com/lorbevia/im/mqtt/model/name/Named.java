/*
 * Supplies a name string, which Topic reads for comparison, hashing and printing.
 */
package com.lorbevia.im.mqtt.model.name;

public interface Named {

    String getName();
}
