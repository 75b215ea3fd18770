/*
 * Plain holder of one timer point, with no logic: a time string and the dp values to send then.
 */
package com.syteno.stencil.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * One point of a timer instruction as sent to the cloud: the time of day and the data points to
 * send then.
 */
public class DpTimerBean {

    /**
     * Time of day, "HH:mm".
     */
    private String time;
    /**
     * A fastjson JSONObject, so it serializes as a nested object of dp key to value.
     */
    private JSONObject dps;

    public DpTimerBean() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public JSONObject getDps() {
        return dps;
    }

    public void setDps(JSONObject dps) {
        this.dps = dps;
    }
}
