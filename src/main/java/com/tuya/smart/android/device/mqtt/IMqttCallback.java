package com.tuya.smart.android.device.mqtt;

/**
 * Callback an {@link com.tuya.smart.android.device.model.IMqttModel} is given with {@code
 * setCallback}. The model keeps it but calls no member of it yet.
 */
public interface IMqttCallback {
}
