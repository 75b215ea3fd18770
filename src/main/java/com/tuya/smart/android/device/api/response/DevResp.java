/*
 * Adds the dps map to the device fields it inherits, so one device object of the cloud's answer
 * fills both.
 */
package com.tuya.smart.android.device.api.response;

import com.tuya.smart.android.device.bean.DevBean;
import com.tuya.smart.android.mvp.bean.IResponse;

import java.util.Map;

/**
 * One device of a gateway as the cloud returns it (inside {@link GwDevResp#getDevices()}).
 * {@link com.tuya.smart.android.device.utils.RespMapper} copies it to and from {@link
 * com.tuya.smart.android.device.bean.DevBean}; dps go to the wrapper.
 */
public class DevResp extends DevBean implements IResponse {
    /**
     * Current data point values keyed by dp id.
     */
    public Map<String, Object> dps;

    public DevResp() {
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(Map<String, Object> dps) {
        // Stores the caller's map itself, without a copy.
        this.dps = dps;
    }
}
