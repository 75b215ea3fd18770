/*
 * Display data for one condition row, filled by setters and kept beside the request it describes
 * in SceneDeviceConditionWapperBean. It has the same fields as SceneDeviceTaskBean but is a
 * separate type, so the compiler keeps condition rows and action rows apart.
 */
package com.syteno.stencil.bean;

/**
 * How a scene condition row shows: the device, a title and subtitle, an offline status text and an
 * icon.
 */
public class SceneDeviceConditionBean {

    private String devId;
    private String title;
    /**
     * Second line of the row; a plain String here, unlike the CharSequence subtitle of MenuBean.
     */
    private String subTitle;
    /**
     * Set only while the device is offline.
     */
    private String status;
    /**
     * Icon address as text; null until set.
     */
    private String iconUrl;

    public SceneDeviceConditionBean() {
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
