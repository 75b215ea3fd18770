/*
 * Holds only a device id, which is null until set; it carries no other state.
 */
package com.tuya.smart.android.device.bean;

import com.tuya.smart.android.mvp.bean.IBean;

/**
 * One member of a group in a {@link GroupRespBean}.
 */
public class GroupDeviceSimpleBean implements IBean {
    private String devId;

    public GroupDeviceSimpleBean() {
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
