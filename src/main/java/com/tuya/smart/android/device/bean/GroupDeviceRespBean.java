/*
 * Plain bean with getters and setters only, filled from the cloud's list of a group's devices.
 */
package com.tuya.smart.android.device.bean;

/**
 * One device in the cloud's answer to a group device list (the devices the group holds): its
 * gateway and device ids (a device on its own gateway has the gateway's id), and whether it is in
 * the group.
 */
public class GroupDeviceRespBean {

    private String devId;
    private String gwId;
    /**
     * A primitive that reads false unless set, so a device the answer does not mark counts as
     * outside the group.
     */
    private boolean checked;

    public GroupDeviceRespBean() {
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
