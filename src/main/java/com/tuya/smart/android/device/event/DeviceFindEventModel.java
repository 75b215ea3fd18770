/*
 * Carries one HgwBean from LAN discovery to DeviceFindEvent subscribers;
 * DeviceEventSender.deviceFind fills it through the one-argument constructor.
 */
package com.tuya.smart.android.device.event;

import com.tuya.smart.android.hardware.intranet.bean.HgwBean;

/**
 * Posted when LAN discovery reports a gateway that is online but not yet activated (and not in AP
 * mode): the gateway as the discovery packet described it.
 */
public class DeviceFindEventModel {

    private HgwBean gw;

    /**
     * Leaves gw null until setGw is called, so readers of getGw must allow for null.
     */
    public DeviceFindEventModel() {
    }

    public DeviceFindEventModel(HgwBean gw) {
        this.gw = gw;
    }

    public HgwBean getGw() {
        return gw;
    }

    public void setGw(HgwBean gw) {
        this.gw = gw;
    }
}
