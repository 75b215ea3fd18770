/*
 * Plain holder of the device list reply, with no logic: the gateway list and the group list are
 * parsed side by side.
 */
package com.syteno.stencil.bean;

import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.bean.GroupRespBean;

import java.util.List;

/**
 * The user's device list as the cloud returns it: the gateways with their devices, and the
 * groups.
 */
public class DeviceListRespBean {
    /**
     * Entries are device SDK response types, kept as they were parsed.
     */
    private List<GwDevResp> devices;
    private List<GroupRespBean> groups;

    public DeviceListRespBean() {
    }

    public List<GwDevResp> getDevices() {
        return devices;
    }

    public void setDevices(List<GwDevResp> devices) {
        this.devices = devices;
    }

    public List<GroupRespBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupRespBean> groups) {
        this.groups = groups;
    }
}
