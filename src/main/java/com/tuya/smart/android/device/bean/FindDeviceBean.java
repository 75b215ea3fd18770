/*
 * Plain bean with a gateway id and a flag. newVersion is a primitive that defaults to false, so a
 * bean whose flag was never set reads as the old protocol.
 */
package com.tuya.smart.android.device.bean;

/**
 * A gateway to look for during binding: its id and whether it runs the new activation protocol.
 */
public class FindDeviceBean {

    private String gwId;
    private boolean newVersion;

    public FindDeviceBean() {
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public boolean isNewVersion() {
        return newVersion;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }
}
