/*
 * Three getters supply the user topic and the MQTT login pair.
 */
package com.tuya.smart.android.device.model;

/**
 * Source of the MQTT settings of the logged-in user: the user's own topic and the credentials.
 */
public interface IMqttManager {
    String getUserTopic();

    String getPassword();

    String getUsername();
}
