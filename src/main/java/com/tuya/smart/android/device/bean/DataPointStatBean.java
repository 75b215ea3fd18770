/*
 * Holds the answer an IGetDataPointStatCallback receives: the dp id, its type text and the values
 * map, all stored as given without checks.
 */
package com.tuya.smart.android.device.bean;

import com.tuya.smart.android.mvp.bean.IResponse;

import java.util.Map;

/**
 * Statistics of one data point over a period, as the cloud returns them: values keyed by time.
 */
public class DataPointStatBean implements IResponse {
    private String dpId;
    private String type;
    private Map<String, Object> values;

    public DataPointStatBean() {
    }

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, Object> getValues() {
        return values;
    }

    /**
     * The keys are time texts as the cloud sends them; this bean neither sorts nor parses them.
     */
    public void setValues(Map<String, Object> values) {
        this.values = values;
    }
}
