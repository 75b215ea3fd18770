/*
 * Adds the device list to the inherited gateway fields. Gateway queries pass a whole answer of
 * this type to GwDeviceCache.cacheGwDevices.
 */
package com.tuya.smart.android.device.api.response;

import com.tuya.smart.android.device.bean.GwBean;
import com.tuya.smart.android.mvp.bean.IResponse;

import java.util.List;

/**
 * A gateway with its devices as the cloud returns it.
 */
public class GwDevResp extends GwBean implements IResponse {
    /**
     * Each entry carries its own dps next to the device fields.
     */
    public List<DevResp> devices;

    public GwDevResp() {
    }

    public List<DevResp> getDevices() {
        return devices;
    }

    public void setDevices(List<DevResp> devices) {
        this.devices = devices;
    }
}
