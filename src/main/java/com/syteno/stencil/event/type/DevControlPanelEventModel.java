/*
 * Mutable holder of one id string, read by OpenDevControlPanelEvent receivers.
 */
package com.syteno.stencil.event.type;

/**
 * Asks the device list to open the control panel of the given gateway's device once the device
 * is in the cache (after binding, or from a {@code panel} URL).
 */
public class DevControlPanelEventModel {
    private String gwId;

    public DevControlPanelEventModel() {
    }

    /**
     * EventSender.sendDevControlPanelOpenedEvent passes its devId argument to this constructor.
     */
    public DevControlPanelEventModel(String gwId) {
        this.gwId = gwId;
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }
}
