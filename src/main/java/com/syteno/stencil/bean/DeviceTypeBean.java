/*
 * Plain holder of one catalog entry, with no logic. Its scheme decides which add flow starts, and
 * its nested display config supplies the tip screen.
 */
package com.syteno.stencil.bean;

/**
 * One entry of the device type catalog from the cloud. The scheme picks the add flow ("gprs",
 * "ble", anything else for Wi-Fi EZ/AP); display is the tip-screen config for this type.
 */
public class DeviceTypeBean {

    private String id;
    private String name;
    private String icon;
    /**
     * Matched as a plain string, so case and spelling must agree with the values the flow compares
     * against.
     */
    private String scheme;
    /**
     * Parsed as a nested object together with the entry; null when the catalog gives none.
     */
    private DeviceTypeConfigBean display;

    public DeviceTypeBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public DeviceTypeConfigBean getDisplay() {
        return display;
    }

    public void setDisplay(DeviceTypeConfigBean display) {
        this.display = display;
    }
}
