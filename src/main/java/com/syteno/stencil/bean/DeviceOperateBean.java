/*
 * Plain holder for one device list row. It groups that row's DpOperateBean buttons and says
 * whether the row is a device or a group.
 */
package com.syteno.stencil.bean;

import java.util.List;

/**
 * The data point buttons shown for one device or group row in the device list.
 */
public class DeviceOperateBean {
    private String devId;
    /**
     * Group of the row, or -1 for a single device.
     */
    private long groupId;
    private List<DpOperateBean> dpOperateBeans;

    public DeviceOperateBean() {
        // Without this the field would start at 0; -1 marks the row as a single device until
        // setGroupId is called.
        groupId = -1L;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public List<DpOperateBean> getDpOperateBeans() {
        return dpOperateBeans;
    }

    public void setDpOperateBeans(List<DpOperateBean> dpOperateBeans) {
        this.dpOperateBeans = dpOperateBeans;
    }
}
