/*
 * Pairs a time string with a fastjson JSONObject of dp values. The three-argument constructor
 * builds that object with a single entry that maps the device id to a power flag. The one-argument
 * constructor leaves dps null.
 */
package com.tuya.smart.android.timer.response;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSONObject;

public class DpTimerPointBean {

    private String time;
    private JSONObject dps;

    static {
        fixHelper.fixfunc(new int[]{3931, 3932, 3933, 3934, 3935, 3936});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DpTimerPointBean(String time) {
        this.time = time;
    }

    public DpTimerPointBean(String time, String deviceId, boolean power) {
        this.time = time;
        this.dps = new JSONObject();
        // The device id becomes the key. For example, deviceId "1" with power true gives dps
        // {"1":true}.
        this.dps.put(deviceId, power);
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
