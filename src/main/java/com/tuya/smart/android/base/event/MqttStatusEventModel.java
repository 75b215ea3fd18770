/*
 * Carries one flag from the MQTT layer to bus subscribers; the no-argument constructor leaves it
 * false until setAvailable is called.
 */
package com.tuya.smart.android.base.event;

/**
 * Posted when the MQTT connection to the cloud went up or down.
 */
public class MqttStatusEventModel {
    private boolean available;

    public MqttStatusEventModel() {
    }

    public MqttStatusEventModel(boolean available) {
        this.available = available;
    }

    /**
     * True while the MQTT connection is up.
     */
    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
