/*
 * Thin holder that gives a list row one catalog entry to show and to pass on.
 */
package com.syteno.stencil.bean;

/**
 * Row of the device type list: wraps the catalog entry the row shows and hands it on when the row is
 * picked.
 */
public class DeviceTypeBeanWrapper {

    /**
     * Null when built with the no-argument constructor and never set.
     */
    private DeviceTypeBean typeBean;

    public DeviceTypeBeanWrapper() {
    }

    public DeviceTypeBeanWrapper(DeviceTypeBean typeBean) {
        this.typeBean = typeBean;
    }

    public DeviceTypeBean getTypeBean() {
        return typeBean;
    }

    public void setTypeBean(DeviceTypeBean typeBean) {
        this.typeBean = typeBean;
    }
}
