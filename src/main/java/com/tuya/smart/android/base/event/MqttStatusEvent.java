/*
 * Implementers receive MQTT status posts; EventBus finds the handler by its name, onEvent.
 */
package com.tuya.smart.android.base.event;

/**
 * Subscriber of {@link MqttStatusEventModel} on the SDK event bus.
 */
public interface MqttStatusEvent {
    void onEvent(MqttStatusEventModel mqttStatusEventModel);
}
