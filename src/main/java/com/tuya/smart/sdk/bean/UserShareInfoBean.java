/*
 * Mutable holder for one sent share, filled through setters and read through getters. autoSharing
 * starts false, and the text fields and both lists start null. The lists are stored as the very
 * references the caller passes, so check them for null before iterating.
 */
package com.tuya.smart.sdk.bean;

import java.util.List;

/**
 * One share this user sent: the other user's name and mobile, whether devices added later are
 * shared too, and the devices and groups it covers.
 */
public class UserShareInfoBean {

    /**
     * Name this user gave the other user.
     */
    private String name;
    private String mobile;
    /**
     * True when devices this user adds later are shared automatically.
     */
    private boolean autoSharing;
    /**
     * Null until set. setDevices keeps the caller's list reference, so later changes made to that
     * list also show here.
     */
    private List<DevShareBean> devices;
    private List<GroupShareBean> groups;

    public UserShareInfoBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isAutoSharing() {
        return autoSharing;
    }

    public void setAutoSharing(boolean autoSharing) {
        this.autoSharing = autoSharing;
    }

    public List<DevShareBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevShareBean> devices) {
        this.devices = devices;
    }

    public List<GroupShareBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupShareBean> groups) {
        this.groups = groups;
    }
}
