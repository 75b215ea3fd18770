/*
 * A plain bean for one timer point, with a no-argument constructor and a getter and setter per
 * field; fields absent from the reply stay null, and status stays 0, which reads as off.
 */
package com.tuya.smart.android.timer.response;

import com.alibaba.fastjson.JSONObject;

/**
 * One time point of a timer group in the cloud's timer answer: when it fires and the data points
 * it sends.
 */
public class DpTimerBean {

    /**
     * Time of day, "HH:mm".
     */
    private String time;
    /**
     * Seven characters of '0'/'1', Sunday first; "0000000" runs once.
     */
    private String loops;
    /**
     * Data points sent, mapping dp id to value.
     */
    private JSONObject dps;
    /**
     * 1 when switched on, 0 when off.
     */
    private int status;

    public DpTimerBean() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Index 0 is Sunday, so "0111110" repeats Monday to Friday.
     */
    public String getLoops() {
        return loops;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public JSONObject getDps() {
        return dps;
    }

    public void setDps(JSONObject dps) {
        this.dps = dps;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
