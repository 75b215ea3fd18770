/*
 * Plain holder of the strings the cloud returns for a device code, with no logic. The ids tell the
 * rest of the add flow which device was found, and name and iconUrl are what it can show.
 */
package com.syteno.stencil.bean;

/**
 * A device as the cloud returns it for a scanned or typed device code (QR add-device flow): its ids,
 * name and icon.
 */
public class CommonDeviceBean {

    /**
     * devId names the device itself and gwId the gateway that carries it; both are stored as the
     * cloud sends them.
     */
    private String devId;
    private String gwId;
    private String name;
    private String productId;
    private String iconUrl;

    public CommonDeviceBean() {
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

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
