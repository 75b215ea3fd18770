/*
 * Every callback carries the device id, so one implementation can tell apart the devices it is
 * registered for.
 */
package com.tuya.smart.sdk.api;

/**
 * Listener of one device ({@link ITuyaDevice#registerDevListener}).
 */
public interface IDevListener {
    /**
     * @param dpStr JSON object of the changed dps (dp id to value)
     */
    void onDpUpdate(String devId, String dpStr);

    void onRemoved(String devId);

    void onStatusChanged(String devId, boolean online);

    void onNetworkStatusChanged(String devId, boolean status);

    void onDevInfoUpdate(String devId);
}
