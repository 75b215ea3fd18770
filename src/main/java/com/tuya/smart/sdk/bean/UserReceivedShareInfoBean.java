/*
 * Mutable holder for one received share, filled through setters and read through getters. The
 * device and group lists are stored and returned as the same references passed in, and they start
 * null, so check them before iterating.
 */
package com.tuya.smart.sdk.bean;

import java.util.List;

/**
 * One share this user received: the sharing user's name and mobile, and the devices and groups
 * it covers.
 */
public class UserReceivedShareInfoBean {

    /**
     * Name this user gave the other user.
     */
    private String name;
    /**
     * Mobile of the sharing user as unchecked text, null until set.
     */
    private String mobile;
    private List<DevShareBean> devices;
    private List<GroupShareBean> groups;

    public UserReceivedShareInfoBean() {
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
