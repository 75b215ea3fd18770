/*
 * Mutable holder of a gateway id, device id and changed dps, built by DeviceEventSender.dpUpdate
 * and read by DpUpdateEvent subscribers.
 */
package com.tuya.smart.android.device.event;

/**
 * Posted when data points of a device changed; {@code dps} is the JSON object of the changed dps
 * (dp id to value), from the cloud or the LAN.
 */
public class DpUpdateEventModel {
    private String gwId;
    private String devId;
    /**
     * Kept as unparsed JSON text, so a change of dp 1 to true arrives as the string {"1":true} and
     * each subscriber parses it itself.
     */
    private String dps;

    public DpUpdateEventModel(String gwId, String devId, String dps) {
        this.gwId = gwId;
        this.devId = devId;
        this.dps = dps;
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

    public String getDps() {
        return dps;
    }

    public void setDps(String dps) {
        this.dps = dps;
    }
}
