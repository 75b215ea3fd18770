/*
 * Mutable holder of a gateway id, share flag and change mode, built by DeviceEventSender.gwUpdate
 * and read by GwUpdateEvent subscribers.
 */
package com.tuya.smart.android.device.event;

/**
 * Posted when a gateway changed: added, removed, or came online or went offline on the LAN.
 * {@code mode} tells what changed (the LAN path posts 2).
 */
public class GwUpdateEventModel {
    private String gwId;
    /**
     * Boxed, so null is a possible third value besides true and false; getIsShare can return null.
     */
    private Boolean isShare;
    private int mode;

    public GwUpdateEventModel(String gwId, Boolean isShare, int mode) {
        this.gwId = gwId;
        this.isShare = isShare;
        this.mode = mode;
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public Boolean getIsShare() {
        return isShare;
    }

    public void setIsShare(Boolean isShare) {
        this.isShare = isShare;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
