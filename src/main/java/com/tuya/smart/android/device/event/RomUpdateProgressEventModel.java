/*
 * Mutable holder filled through setters and posted as is by DeviceEventSender.romUpdateProgress;
 * its only constructor sets nothing.
 */
package com.tuya.smart.android.device.event;

/**
 * Firmware upgrade progress of a device (cloud protocol 16), parsed from the message's data JSON.
 */
public class RomUpdateProgressEventModel {
    private String gwId;
    private String devId;
    /**
     * Percent done, 0 to 100.
     */
    private int progress;
    /**
     * Which firmware is upgraded: the gateway's own or the device's.
     */
    private int type;

    /**
     * The fields start null or 0 and are filled through the setters.
     */
    public RomUpdateProgressEventModel() {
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

    public int getProgress() {
        return progress;
    }

    /**
     * No range check: a value outside 0 to 100 is stored as given.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
