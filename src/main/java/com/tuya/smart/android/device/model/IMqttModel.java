/*
 * Declares the connection lifecycle of connect, subscribe and close. Because connect returns
 * nothing, isRealConnect is how a caller learns whether the broker link is actually up.
 */
package com.tuya.smart.android.device.model;

import com.tuya.smart.android.device.mqtt.IMqttCallback;
import com.tuya.smart.android.mvp.model.IModel;

/**
 * The app's MQTT connection to the cloud.
 */
public interface IMqttModel extends IModel {
    void connect();

    void close();

    /**
     * True while the client is connected to the broker.
     */
    boolean isRealConnect();

    void subscribe(String topic);

    /**
     * @return this model, so calls can be chained
     */
    IMqttModel setCallback(IMqttCallback callback);
}
