/*
 * Plain holder for one row of the "devices added" list. It keeps the ids needed to reach the new
 * device next to the name and icon the row shows.
 */
package com.syteno.stencil.bean;

/**
 * One row of the "devices added" list shown after a (multi) EZ configuration: the new device's id,
 * its gateway, the name shown (and renamed) on the row and its icon.
 */
public class DevConfigFacadeBean {

    private String devId;
    private String gwId;
    /**
     * setName changes only this bean; nothing here sends the new name to the cloud.
     */
    private String name;
    private String iconUrl;

    public DevConfigFacadeBean() {
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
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
}
