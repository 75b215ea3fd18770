/*
 * Groups a control command: a uid, the target device id, a map of data points to set and a time
 * value, all public with plain accessors.
 */
package com.tuya.smart.android.hardware.intranet.bean;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.IBean;

import java.util.Map;

public class ControlBean implements IBean {
    public String uid;
    public String devId;
    /**
     * The setter keeps the caller's map itself, not a copy, so later changes to that map show
     * through here.
     */
    public Map<String,Object> dps;
    public long t;
    static {
        fixHelper.fixfunc(new int[]{30000, 30001, 30002, 30003, 30004, 30005, 30006, 30007, 30008});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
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
    public long getT() {
        return t;
    }
    public void setT(long t) {
        this.t = t;
    }
}
