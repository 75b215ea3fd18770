/*
 * Mutable holder of a gateway id and device id, built by DeviceEventSender.devInfoUpdate and read
 * by DevInfoUpdateEvent subscribers.
 */
package com.tuya.smart.android.device.event;

/**
 * Posted when the name or other info of a device changed (cloud protocol 1 or 3 with a name).
 */
public class DevInfoUpdateEventModel {
    /**
     * The constructor stores both ids without checks, so either may be null if the caller passed
     * null.
     */
    private String gwId;
    private String devId;

    public DevInfoUpdateEventModel(String gwId, String devId) {
        this.gwId = gwId;
        this.devId = devId;
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
