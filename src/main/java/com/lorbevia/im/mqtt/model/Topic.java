/*
 * Value object pairing a Named topic name with a Qos; two topics are equal when their names match
 * ignoring case and their QoS values match.
 */
package com.lorbevia.im.mqtt.model;

import com.lorbevia.im.mqtt.model.name.Named;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Objects;

public class Topic {

    private final Qos qos;
    private final Named name;

    public Topic(Named name, Qos qos) {
        this.name = name;
        this.qos = qos;
    }

    public Qos getQos() {
        return this.qos;
    }

    public Named getName() {
        return this.name;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (!(object instanceof Topic)) {
            return false;
        }
        Topic other = (Topic) object;
        // "Chat" at QoS 1 equals "chat" at QoS 1 but not "chat" at QoS 0; a null name or qos
        // throws here.
        return this.name.getName().equalsIgnoreCase(other.name.getName()) && this.qos.value == other.qos.value;
    }

    @Override
    public int hashCode() {
        // Lowercasing with Locale.ROOT gives topics that are equal under equals the same hash,
        // whatever the device locale.
        return Objects.hash(this.name.getName().toLowerCase(Locale.ROOT), this.qos.value);
    }

    @NonNull
    @Override
    public String toString() {
        String format = "Topic: %s, QoS: %d";
        return String.format(format, this.name.getName(), this.qos.value);
    }
}
