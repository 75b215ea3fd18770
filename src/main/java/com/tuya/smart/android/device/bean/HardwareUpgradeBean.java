/*
 * Pairs two UpgradeInfoBean objects with plain accessors. Callers must check each one for null
 * before reading it, because nothing here fills in a default.
 */
package com.tuya.smart.android.device.bean;

/**
 * Firmware upgrade info of one device from the cloud: the entry for the gateway's own firmware
 * and the entry for the device's firmware. Either may be null when the cloud sends none.
 */
public class HardwareUpgradeBean {

    private UpgradeInfoBean gw;
    private UpgradeInfoBean dev;

    public HardwareUpgradeBean() {
    }

    public UpgradeInfoBean getGw() {
        return gw;
    }

    public void setGw(UpgradeInfoBean gw) {
        this.gw = gw;
    }

    public UpgradeInfoBean getDev() {
        return dev;
    }

    public void setDev(UpgradeInfoBean dev) {
        this.dev = dev;
    }
}
