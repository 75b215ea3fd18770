/*
 * Pairs a device id with the dp values it reported, keyed by dp id, as read from one entry of a
 * protocol 2.1 message. The map is kept as given.
 */
package com.tuya.smart.android.device.bean;

import com.tuya.smart.android.mvp.bean.IBean;

import java.util.Map;

/**
 * Data point report of one device in a protocol 2.1 publish.
 */
public class CloudControlBean2_1 implements IBean {
    private String devId;
    private Map<String, Object> dps;

    public CloudControlBean2_1() {
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }
}
