/*
 * Mutable pair of gateway id and device id, built by DeviceEventSender.devUpdate and also by
 * actionError after a failed LAN frame.
 */
package com.tuya.smart.android.device.event;

/**
 * Posted when a device of a gateway was updated in the device cache.
 */
public class DevUpdateEventModel {
    /**
     * Stored as given with no null or empty check.
     */
    private String gwId;
    private String devId;

    public DevUpdateEventModel(String gwId, String devId) {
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
