/*
 * Holds one firmware update state change as plain numbers, so a code with no matching constant is
 * still kept. getUpdateStatus and getUpgradeType turn the numbers into enums on each call.
 * DeviceEventSender.romUpdate builds it with the four-argument constructor and posts it to
 * RomUpdateEvent subscribers.
 */
package com.tuya.smart.android.device.event;

import com.tuya.smart.android.device.enums.RomUpdateEnum;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

/**
 * Event model of a ROM (firmware) update state change that a device reported: which gateway and
 * device, the new state (a {@link RomUpdateEnum} status number) and which firmware (a
 * {@link FirmwareUpgradeEnum} type number).
 */
public class RomUpdateModel {

    private String gwId;
    private String devId;
    /**
     * Raw status number: 3 maps to UPDATED, while 5 is stored as is but makes getUpdateStatus
     * return null.
     */
    private int status;
    /**
     * Raw firmware type number, converted by FirmwareUpgradeEnum.to only in getUpgradeType.
     */
    private int type;

    /**
     * Leaves both ids null and both numbers 0; status 0 has no RomUpdateEnum constant, so
     * getUpdateStatus returns null until setStatus is called.
     */
    public RomUpdateModel() {
    }

    public RomUpdateModel(String gwId, String devId, int status, int type) {
        this.gwId = gwId;
        this.devId = devId;
        this.status = status;
        this.type = type;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The state as an enum, or null for a status number no constant has.
     */
    public RomUpdateEnum getUpdateStatus() {
        // Converts on every call rather than caching, so a later setStatus shows up at once.
        return RomUpdateEnum.to(status);
    }

    /**
     * The firmware as an enum, or null for a type number no constant has.
     */
    public FirmwareUpgradeEnum getUpgradeType() {
        // Same on-demand conversion for the type; an unknown number gives null rather than an
        // exception.
        return FirmwareUpgradeEnum.to(type);
    }
}
