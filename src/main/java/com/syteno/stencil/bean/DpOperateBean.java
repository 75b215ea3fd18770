/*
 * Plain holder for one data point button in a device list row. It keeps the target device or group
 * and the dp next to what the button shows and the value it currently holds.
 */
package com.syteno.stencil.bean;

/**
 * One data point button of a row in the device list: which device or group it sets, the dp,
 * the label and icon it shows, and its current value.
 */
public class DpOperateBean {
    private String devId;
    /**
     * Group the button sets, or -1 for a single device.
     */
    private long groupId;
    /**
     * A String here, unlike the int id in ConditionActionRespBean.
     */
    private String dpId;
    private String name;
    /**
     * An Android resource id, valid only within this app; 0 when never set.
     */
    private int iconResId;
    /**
     * Typed Object so a dp value of any type fits; compare it through its runtime type or
     * String.valueOf.
     */
    private Object value;

    public DpOperateBean() {
        // Set to -1 because the field would otherwise start at 0.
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

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
