/*
 * Mutable holder for one group entry of a share, read and written only through getters and
 * setters. Fields start as 0, null and false, and nothing checks them.
 */
package com.tuya.smart.sdk.bean;

/**
 * One device group in a share: its id, name and icon, and whether the share currently covers it.
 */
public class GroupShareBean {

    private long id;
    private String name;
    private String iconUrl;
    /**
     * Changes apart from the other fields. A new bean reports the group as not shared until
     * setShare(true) is called.
     */
    private boolean share;

    public GroupShareBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }
}
