/*
 * Holds a device's data-point reply: the device id, a time value, a status number and the dps as
 * one raw string, each set and read back as is.
 */
package com.tuya.smart.android.hardware.intranet.api.response;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.IResponse;

public class HDpResponse implements IResponse {
    public String devId;
    public long t;
    /**
     * Unlike the other fields it is private, so it can only be reached through getS and setS.
     */
    private int s;
    public String dps;

    static {
        fixHelper.fixfunc(new int[]{29444, 29445, 29446, 29447, 29448, 29449, 29450, 29451, 29452});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public String getDps() {
        return dps;
    }

    public void setDps(String dps) {
        this.dps = dps;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }
}
