/*
 * Pairs one device with a selection flag in a plain mutable holder. It is filled through the
 * two-argument constructor or the setters, and nothing is checked.
 */
package com.tuya.smart.sdk.bean;

/**
 * A device offered for a group, with whether it is (or is chosen to be) in the group.
 */
public class GroupDeviceBean {

    private DeviceBean deviceBean;
    /**
     * False on a new bean made with the empty constructor, where deviceBean also stays null until
     * setDeviceBean is called.
     */
    private boolean checked;

    public GroupDeviceBean() {
    }

    public GroupDeviceBean(DeviceBean deviceBean, boolean checked) {
        this.deviceBean = deviceBean;
        this.checked = checked;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
