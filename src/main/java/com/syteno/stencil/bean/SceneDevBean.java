/*
 * Mutable holder for one scene-capable device: its id, display name and icon URL. All three are
 * Strings that stay null until their setters run.
 */
package com.syteno.stencil.bean;

/**
 * A device that can take part in scenes, as the scene device lists show it.
 */
public class SceneDevBean {

    private String devId;
    private String name;
    private String iconUrl;

    public SceneDevBean() {
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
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
